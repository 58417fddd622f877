/*
 * Animator listener that hides both the login and register panels of LoginRegisterActivity once a
 * hide animation finishes.
 */
package com.belvinia.jieqianhua.activity;

import android.animation.Animator;
import android.view.View;

final class TwoViewHideAnimatorListener implements Animator.AnimatorListener {
    final LoginRegisterActivity activity;

    TwoViewHideAnimatorListener(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Visibility changes only at the end, so the panels stay on screen while the animation
        // plays, then GONE takes them out of layout.
        activity.loginPanel.setVisibility(View.GONE);
        activity.registerPanel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
