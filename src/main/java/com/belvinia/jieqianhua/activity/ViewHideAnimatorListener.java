/*
 * Animator listener that sets the forgot-password link of LoginRegisterActivity to GONE once its
 * hide animation finishes.
 */
package com.belvinia.jieqianhua.activity;

import android.animation.Animator;
import android.view.View;

final class ViewHideAnimatorListener implements Animator.AnimatorListener {
    final LoginRegisterActivity activity;

    ViewHideAnimatorListener(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The link is removed only at the end, so it stays drawn while the animation runs; the
        // start, cancel and repeat callbacks do nothing.
        activity.forgotLink.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
