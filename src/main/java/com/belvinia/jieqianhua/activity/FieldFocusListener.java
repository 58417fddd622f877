package com.belvinia.jieqianhua.activity;

import android.view.View;

/**
 * When a field gains focus, extraEdit is reset to defaultEdit. Losing focus changes nothing.
 */
final class FieldFocusListener implements View.OnFocusChangeListener {
    final LoginRegisterActivity activity;

    FieldFocusListener(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.extraEdit = activity.defaultEdit;
        }
    }
}
