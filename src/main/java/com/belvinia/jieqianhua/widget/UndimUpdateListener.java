/*
 * Applies each value from WheelPopupWindow.dismiss's animator as the activity window's alpha,
 * bringing it from 0.6 back to 1.0. It adds FLAG_DIM_BEHIND the same way DimUpdateListener does.
 */
package com.belvinia.jieqianhua.widget;

import android.animation.ValueAnimator;
import android.view.WindowManager;

final class UndimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WheelPopupWindow popup;

    UndimUpdateListener(WheelPopupWindow wheelPopupWindow) {
        popup = wheelPopupWindow;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float alpha = (Float) animator.getAnimatedValue();
        WindowManager.LayoutParams params = this.popup.activity
                .getWindow().getAttributes();
        params.alpha = alpha;
        this.popup.activity.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.popup.activity.getWindow().setAttributes(params);
    }
}
