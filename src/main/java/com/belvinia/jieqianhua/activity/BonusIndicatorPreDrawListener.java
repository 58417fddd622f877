/*
 * Places the tab indicator under the selected one of two equal-width tabs, once layout has
 * measured the views.
 */
package com.belvinia.jieqianhua.activity;

import android.view.ViewTreeObserver;

import com.belvinia.jieqianhua.R;

class BonusIndicatorPreDrawListener implements android.view.ViewTreeObserver.OnPreDrawListener {
    final BonusActivity activity;

    BonusIndicatorPreDrawListener(BonusActivity bonusactivity) {
        activity = bonusactivity;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the placement runs on the first pre-draw pass only.
        activity.tabsView.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.indicatorView = activity.findViewById(R.id.indicator);
        // Centres the indicator inside a half-width tab. With tabs 400 wide and an indicator 60
        // wide, the offset is (200 - 60) / 2 = 70; page 1 adds 200, giving 270.
        activity.indicatorOffset = (activity.tabsView.getMeasuredWidth() * 0.5F - activity.indicatorView.getMeasuredWidth()) * 0.5F;
        float f = activity.indicatorOffset;
        if (activity.viewPager != null) {
            f = activity.indicatorOffset + activity.viewPager.getCurrentItem() * (activity.tabsView.getMeasuredWidth() * 0.5F);
        }
        activity.indicatorView.setX(f);
        // Returning false cancels this drawing pass, so the indicator is not drawn at its old
        // position first.
        return false;
    }
}
