/*
 * Save action of the card-edit sheet: one tap both closes the sheet and starts making this card
 * the default, without waiting for any result.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

/**
 * Runs hideSheet first and then setDefaultCard.
 */
class CardEditSaveListener implements android.view.View.OnClickListener {
    final CardEditActivity activity;

    CardEditSaveListener(CardEditActivity carditactivity) {
        activity = carditactivity;
    }

    @Override
    public void onClick(View view) {
        CardEditActivity.hideSheet(activity);
        CardEditActivity.setDefaultCard(activity);
    }
}
