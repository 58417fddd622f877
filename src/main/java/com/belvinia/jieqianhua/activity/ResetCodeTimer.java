package com.belvinia.jieqianhua.activity;

import android.os.CountDownTimer;

/**
 * As LoginCodeTimer, on the reset screen: counts 60 seconds down on the tapped code button, then
 * restores its label and makes both code buttons usable again.
 */
final class ResetCodeTimer extends CountDownTimer {
    final ResetActivity activity;
    private final CharSequence label;

    ResetCodeTimer(ResetActivity activity) {
        super(60000, 1000);
        this.activity = activity;
        label = activity.selectedButton.getText();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.selectedButton.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public final void onFinish() {
        activity.selectedButton.setText(label);
        ResetActivity.enableCodeButtons(activity);
    }
}
