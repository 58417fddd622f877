/*
 * Runs on each frame of a ValueAnimator and copies its Float value into the host activity window's
 * alpha, so the animator's range decides whether the window darkens or brightens.
 */
package com.belvinia.jieqianhua.widget;

import android.animation.ValueAnimator;
import android.view.WindowManager;

/**
 * The cascade popup's twin of DimUpdateListener: applies each animated alpha to the activity window.
 */
class CascadeDimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CascadePickerPopupWindow popup;

    CascadeDimUpdateListener(CascadePickerPopupWindow cascadePickerPopupWindow) {
        popup = cascadePickerPopupWindow;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values, as ofFloat does, or this cast fails.
        float alpha = (Float) animator.getAnimatedValue();
        WindowManager.LayoutParams params = this.popup.activity
                .getWindow().getAttributes();
        params.alpha = alpha;
        this.popup.activity.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.popup.activity.getWindow().setAttributes(params);
    }
}
