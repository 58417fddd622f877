/*
 * Handles a tap on the add-card control. When the stored card-tip flag is set, it shows the tip
 * dialog tagged "tips". Otherwise it opens AddBankCardActivity for a result.
 */
package com.belvinia.jieqianhua.activity;

import android.content.Intent;
import android.view.View;

import com.belvinia.jieqianhua.apply.AddBankCardActivity;
import com.belvinia.jieqianhua.fragments.apply.CardTipFragment;
import com.belvinia.jieqianhua.prefs.UserPrefs;

class AddCardClickListener implements android.view.View.OnClickListener {
    final CardActivity activity;

    AddCardClickListener(CardActivity cardactivity) {
        activity = cardactivity;
    }

    @Override
    public void onClick(View view) {
        if (UserPrefs.getCardTip(activity))
            CardTipFragment.newInstance().showDialog(activity.getSupportFragmentManager(), "tips");
        else
            activity.startActivityForResult((new Intent(activity, AddBankCardActivity.class)), 0);
    }
}
