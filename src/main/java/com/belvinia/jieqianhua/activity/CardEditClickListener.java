package com.belvinia.jieqianhua.activity;

import android.view.View;

/**
 * Toggles the bottom sheet: access$600 runs while sheetOpen is set, and access$700 runs otherwise.
 */
class CardEditClickListener implements android.view.View.OnClickListener {
    final CardEditActivity activity;

    CardEditClickListener(CardEditActivity carditactivity) {
        activity = carditactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.sheetOpen)
            com.belvinia.jieqianhua.activity.CardEditActivity.access$600(activity);
        else
            com.belvinia.jieqianhua.activity.CardEditActivity.access$700(activity);
    }
}
