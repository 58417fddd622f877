package com.belvinia.jieqianhua.activity;

import android.view.View;

/**
 * Same as the other field listeners: on gaining focus, extraEdit becomes the password field. Focus
 * loss is ignored, so the last value stays.
 */
final class LoginPasswordFocusListener implements View.OnFocusChangeListener {
    final LoginRegisterActivity activity;

    LoginPasswordFocusListener(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.extraEdit = activity.passwordEdit;
        }
    }
}
