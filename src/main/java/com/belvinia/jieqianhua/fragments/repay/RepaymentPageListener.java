/*
 * Forms the pager-to-bar half of the link whose other half is BarSelectListener, so swiping the
 * card pager moves the number bar's selection.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.support.v4.view.ViewPager;

import com.belvinia.jieqianhua.widget.SelectNumberBar;
import com.belvinia.jieqianhua.widget.SelectNumberPreDrawListener;

/**
 * Keeps the number bar in step with the pager. Only onPageSelected acts.
 */
final class RepaymentPageListener implements ViewPager.OnPageChangeListener {

    final RepaymentPlanView planView;

    RepaymentPageListener(RepaymentPlanView planView) {
        super();
        this.planView = planView;
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        SelectNumberBar bar = planView.numberBar;
        // Instead of updating the bar at once, this registers a SelectNumberPreDrawListener with
        // the new position so the work runs on the bar's next pre-draw pass; a new listener is
        // added on every page selection.
        bar.getViewTreeObserver().addOnPreDrawListener(new SelectNumberPreDrawListener(bar, position));
    }

}
