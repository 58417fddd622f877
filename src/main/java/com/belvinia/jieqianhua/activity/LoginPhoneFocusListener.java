package com.belvinia.jieqianhua.activity;

import android.view.View;

/**
 * On gaining focus, extraEdit becomes the phone field. Losing focus leaves extraEdit as it was.
 */
final class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    final LoginRegisterActivity activity;

    LoginPhoneFocusListener(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.extraEdit = activity.phoneEdit;
        }
    }
}
