/*
 * Follows vertical finger movement over the AutoHideController list and hides or shows its target.
 * Once the list's first visible position is past 0, each move of more than scrollThreshold pixels
 * is compared with the last recorded y. A positive change slides the target down by its own height
 * and notifies the hide listener; a negative one calls showView. A down event starts tracking, and
 * up or cancel resets it.
 */
package com.belvinia.jieqianhua.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

final class ScrollTouchListener implements View.OnTouchListener {
    final AutoHideController controller;
    float previousY;
    float currentY;
    int lastDelta;
    int delta;

    ScrollTouchListener(AutoHideController controller) {
        this.controller = controller;
        // -1 marks that no gesture is being tracked. ACTION_MOVE takes the event's y as the start
        // point when it sees this value.
        previousY = -1f;
        currentY = -1f;
        lastDelta = 0;
        delta = 0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.currentY = this.previousY = motionEvent.getY();
                delta = 0;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.currentY = -1f;
                this.previousY = -1f;
                delta = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                if (previousY < 0)
                    previousY = motionEvent.getY();
                if (this.controller.listView.getFirstVisiblePosition() > 0) {
                    float y = motionEvent.getY();
                    // Worked case: with threshold 10, moving from y 200 to 206 does nothing and
                    // keeps 200 as the start. Reaching 215 gives delta 15 and a hide, and 215
                    // becomes the new start.
                    if (Math.abs (y - previousY) > controller.scrollThreshold) {
                        currentY = y;
                        delta = (int) (this.currentY - this.previousY);
                        if (lastDelta != delta) {
                            if (delta > 0) {
                                // slide the target view out of sight
                                AutoHideController owner = this.controller;
                                if (owner.showAnimator != null && owner.showAnimator.isRunning())
                                    owner.showAnimator.cancel();
                                if (owner.hideAnimator == null || !owner.hideAnimator.isRunning()) {
                                    owner.hideAnimator = new AnimatorSet();
                                    ArrayList<Animator> tasks = new ArrayList<Animator>();
                                    if (owner.target != null) {
                                        // The hide set moves the target from its current offset
                                        // down to an offset equal to its own height.
                                        ObjectAnimator animator = ObjectAnimator.ofFloat(owner.target,
                                                "translationY", owner.target.getTranslationY (),
                                                owner.target.getHeight ());
                                        tasks.add(animator);
                                    }
                                    owner.hideAnimator.setDuration(300);
                                    owner.hideAnimator.playTogether(tasks);
                                    owner.hideAnimator.start();
                                }
                                // The listener is notified on every qualifying move, even when a
                                // hide set that was already running was left in place.
                                if (owner.listener != null)
                                    owner.listener.onHide();
                            } else {
                                this.controller.showView();
                            }
                        }
                        previousY = currentY;
                    }
                }
                break;
        }
        // Returning false lets the list keep scrolling on the same events.
        return false;
    }
}
