/*
 * Animator update listener that moves a view inside a LinearLayout by setting its top margin to
 * minus a share of maxOffset. The share comes from an integer animated value on a 0 to 100 scale;
 * ViewAnimUtils pairs it with an animator running from 100 down to 0.
 */
package com.belvinia.jieqianhua.util;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * @usage 动画更新监听
 */
final class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final float maxOffset;
    final View view;
    private FloatEvaluator evaluator;

    CollapseUpdateListener(float oldTop, View view) {
        this.maxOffset = oldTop;
        this.view = view;
        evaluator = new FloatEvaluator();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer, as produced by ValueAnimator.ofInt, or the cast
        // fails; scaling by 0.01 turns 100 into 1.0 and 40 into 0.4.
        float fraction = 0.01f * (int) animation.getAnimatedValue();
        float offset = evaluator.evaluate(fraction, 0f, maxOffset);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layoutParams;
        // With maxOffset 200 and a value of 40, the offset is 80 and the margin becomes -80,
        // pulling the view up 80 pixels.
        params.topMargin = (int) -offset;
        view.requestLayout();
    }
}
