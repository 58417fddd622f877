/*
 * On any click, closes the card-edit bottom sheet through CardEditActivity.hideSheet.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

class CardEditBackListener implements android.view.View.OnClickListener {
    final CardEditActivity activity;

    CardEditBackListener(CardEditActivity carditactivity) {
        activity = carditactivity;
    }

    @Override
    public void onClick(View view) {
        CardEditActivity.hideSheet(activity);
    }
}
