package com.belvinia.jieqianhua.activity;

import android.view.View;

import com.belvinia.jieqianhua.util.ViewAnimUtils;

/**
 * The reset screen's clear area: hides the keyboard of the field that last had focus.
 */
final class ResetClickListener implements View.OnClickListener {
    final ResetActivity activity;

    ResetClickListener(ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewAnimUtils.hideKeyboard(activity.extraEdit);
    }
}
