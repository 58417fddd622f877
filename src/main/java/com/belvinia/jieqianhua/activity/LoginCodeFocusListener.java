package com.belvinia.jieqianhua.activity;

import android.view.View;

/**
 * When the code field gains focus, extraEdit becomes that field. Losing focus changes nothing.
 */
final class LoginCodeFocusListener implements View.OnFocusChangeListener {
    final LoginRegisterActivity activity;

    LoginCodeFocusListener(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.extraEdit = activity.codeEdit;
        }
    }
}
