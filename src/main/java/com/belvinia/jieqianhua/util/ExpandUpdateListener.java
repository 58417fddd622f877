/*
 * Animator update listener that sets a LinearLayout child's top margin to minus a share of
 * maxOffset, the share being the integer animated value divided by 100. ViewAnimUtils pairs it
 * with an animator running from 0 up to 100, so the margin goes from 0 to -maxOffset.
 */
package com.belvinia.jieqianhua.util;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final float maxOffset;
    final View view;
    private FloatEvaluator evaluator;

    ExpandUpdateListener(float oldTop, View view) {
        this.maxOffset = oldTop;
        this.view = view;
        evaluator = new FloatEvaluator();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Requires an Integer animated value; a float animator would make this cast throw.
        int value = (int) animation.getAnimatedValue();
        float fraction = 0.01f * value;
        float offset = evaluator.evaluate(fraction, 0f, maxOffset);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layoutParams;
        // With maxOffset 150 and a value of 20, the fraction is 0.2, the offset 30 and the margin
        // -30.
        params.topMargin = (int) -offset;
        // Changing the margin alone does not reposition the view; requestLayout makes the new
        // margin take effect.
        view.requestLayout();
    }
}
