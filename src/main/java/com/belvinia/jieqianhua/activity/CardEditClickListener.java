package com.belvinia.jieqianhua.activity;

import android.view.View;

/**
 * Toggles the bottom sheet: hideSheet runs while sheetOpen is set, and showSheet runs otherwise.
 */
class CardEditClickListener implements android.view.View.OnClickListener {
    final CardEditActivity activity;

    CardEditClickListener(CardEditActivity carditactivity) {
        activity = carditactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.sheetOpen)
            CardEditActivity.hideSheet(activity);
        else
            CardEditActivity.showSheet(activity);
    }
}
