/*
 * Carries number-bar picks to the plan pager; RepaymentPageListener handles the other direction.
 */
package com.belvinia.jieqianhua.fragments.repay;

import com.belvinia.jieqianhua.widget.OnNumberSelectedListener;

final class BarSelectListener implements OnNumberSelectedListener {

    final RepaymentPlanView planView;

    BarSelectListener(RepaymentPlanView planView) {
        super();
        this.planView = planView;
    }

    @Override
    public final void onNumberSelected(int num) {
        // The selected number is used directly as a page index with an animated scroll, so the
        // bar's numbering must start at 0 to match the pager.
        planView.pager.setCurrentItem(num, true);
    }
}
