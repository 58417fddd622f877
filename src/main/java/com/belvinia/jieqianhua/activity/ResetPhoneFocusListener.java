package com.belvinia.jieqianhua.activity;

import android.view.View;

/**
 * Reset screen: on gaining focus, extraEdit becomes the phone field. Losing focus changes nothing.
 */
final class ResetPhoneFocusListener implements View.OnFocusChangeListener {
    final ResetActivity activity;

    ResetPhoneFocusListener(ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.extraEdit = activity.phoneEdit;
        }
    }
}
