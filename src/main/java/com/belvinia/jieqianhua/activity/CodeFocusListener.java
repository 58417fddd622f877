package com.belvinia.jieqianhua.activity;

import android.view.View;

/**
 * Reset screen: on gaining focus, extraEdit becomes the code field. Losing focus changes nothing.
 */
final class CodeFocusListener implements View.OnFocusChangeListener {
    final ResetActivity activity;

    CodeFocusListener(ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.extraEdit = activity.codeEdit;
        }
    }
}
