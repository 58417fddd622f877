/*
 * Applies each value from WheelPopupWindow.showAtLocation's animator as the alpha of the
 * activity's window, with FLAG_DIM_BEHIND added. The activity fades toward 0.6 over the animation.
 */
package com.belvinia.jieqianhua.widget;

import android.animation.ValueAnimator;
import android.view.WindowManager;

final class DimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WheelPopupWindow popup;

    DimUpdateListener(WheelPopupWindow wheelPopupWindow) {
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
