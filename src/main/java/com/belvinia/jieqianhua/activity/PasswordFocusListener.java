package com.belvinia.jieqianhua.activity;

import android.view.View;

/**
 * Reset screen: on gaining focus, extraEdit becomes the password field. Losing focus changes nothing.
 */
final class PasswordFocusListener implements View.OnFocusChangeListener {
    final ResetActivity activity;

    PasswordFocusListener(ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.extraEdit = activity.passwordEdit;
        }
    }
}
