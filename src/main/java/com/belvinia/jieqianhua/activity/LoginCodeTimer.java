package com.belvinia.jieqianhua.activity;

import android.os.CountDownTimer;

/**
 * Counts 60 seconds down on the tapped code button once a code is sent, then restores its label
 * and makes both code buttons usable again.
 */
final class LoginCodeTimer extends CountDownTimer {
    final LoginCodeCallback callback;
    private final CharSequence label;

    LoginCodeTimer(LoginCodeCallback callback) {
        super(60000, 1000);
        this.callback = callback;
        label = callback.activity.sendCodeButton.getText();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        callback.activity.sendCodeButton.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public final void onFinish() {
        callback.activity.sendCodeButton.setText(label);
        LoginRegisterActivity.enableCodeButtons(callback.activity);
    }
}
