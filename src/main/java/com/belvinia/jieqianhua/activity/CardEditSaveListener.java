package com.belvinia.jieqianhua.activity;

import android.view.View;

/**
 * Runs access$600 first and then access$900.
 */
class CardEditSaveListener implements android.view.View.OnClickListener {
    final CardEditActivity activity;

    CardEditSaveListener(CardEditActivity carditactivity) {
        activity = carditactivity;
    }

    @Override
    public void onClick(View view) {
        com.belvinia.jieqianhua.activity.CardEditActivity.access$600(activity);
        com.belvinia.jieqianhua.activity.CardEditActivity.access$900(activity);
    }
}
