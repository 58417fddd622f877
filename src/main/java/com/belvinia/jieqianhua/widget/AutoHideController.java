/*
 * Holds the state that ScrollTouchListener and ListScrollListener share: the target view, the
 * list, the hide callback, the threshold and the show and hide animator sets. showView slides the
 * target back to translationY 0. A running hide is cancelled before a show starts, and
 * ScrollTouchListener cancels a running show before its hide, so the two sets do not run together.
 */
package com.belvinia.jieqianhua.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;

public final class AutoHideController {
    AnimatorSet showAnimator;
    AnimatorSet hideAnimator;

    public View target;
    public ListView listView;
    public OnHideListener listener;

    public int scrollThreshold = 10;
    public View.OnTouchListener touchListener = new ScrollTouchListener(this);
    public AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

    public final void showView () {
        if (this.hideAnimator != null && this.hideAnimator.isRunning())
            this.hideAnimator.cancel();
        // A show that is already running is left alone. Otherwise a fresh set starts from the
        // current offset, so a hide stopped midway returns from where it stopped.
        if (this.showAnimator == null || !this.showAnimator.isRunning()) {
            this.showAnimator = new AnimatorSet();
            ArrayList<Animator> tasks = new ArrayList<Animator>();
            if (target != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(target,
                        "translationY", target.getTranslationY (), 0f);
                tasks.add(animator);
            }
            this.showAnimator.setDuration(300);
            this.showAnimator.playTogether(tasks);
            this.showAnimator.start();
        }
    }
}
