/*
 * Creates integer ValueAnimators that drive a view's top margin and hides the soft keyboard.
 * Collapse runs 100 to 0, moving the margin from -oldTop back to 0; expand runs 0 to 100, moving
 * it from 0 to -oldTop. The animators are returned unstarted, so the caller sets the duration and
 * starts them.
 */
package com.belvinia.jieqianhua.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘和View的动画工具类
 */
public final class ViewAnimUtils {
    public static ValueAnimator createCollapseAnimator(final View view, final float oldTop){
        // The listener casts the layout params, so the view must sit in a LinearLayout.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(100, 0);
        valueAnimator.addUpdateListener(new CollapseUpdateListener(oldTop, view));
        return valueAnimator;
    }

    public static void hideKeyboard(final View view){
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The manager is asked to hide the keyboard only when isActive reports that an input
            // method is active.
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        }
    }

    public static ValueAnimator createExpandAnimator(final View view, final float oldTop){
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.addUpdateListener(new ExpandUpdateListener(oldTop, view));
        return valueAnimator;
    }
}
