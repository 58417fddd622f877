package com.belvinia.jieqianhua.activity;

import android.view.View;

/**
 * When the code field gains focus, extraEdit becomes that field. Losing focus changes nothing.
 */
final class FieldFocusListener implements View.OnFocusChangeListener {
    final LoginRegisterActivity activity;

    FieldFocusListener(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.extraEdit = activity.codeEdit;
        }
    }
}
