package com.belvinia.jieqianhua.activity;

import android.view.View;

/**
 * On gaining focus, extraEdit becomes the phone field. Losing focus leaves extraEdit as it was.
 */
final class ThirdFieldFocusListener implements View.OnFocusChangeListener {
    final LoginRegisterActivity activity;

    ThirdFieldFocusListener(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.extraEdit = activity.phoneEdit;
        }
    }
}
