package com.belvinia.jieqianhua.fragments.apply;

import android.content.Intent;
import android.view.View;

import com.belvinia.jieqianhua.apply.AddBankCardActivity;
import com.belvinia.jieqianhua.prefs.UserPrefs;

final class CardListAddClickListener implements View.OnClickListener {
    final BankCardListFragment fragment;

    CardListAddClickListener(BankCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // While the card-tip preference is set, a tips dialog opens instead of the add-card
        // screen.
        if (UserPrefs.getCardTip(fragment.getActivity())) {
            CardTipFragment.newInstance().show(fragment.getChildFragmentManager(), "tips");
        } else {
            // Result code 1 from this screen makes the list reload.
            fragment.startActivityForResult(new Intent(fragment.getActivity(), AddBankCardActivity.class), 1);
        }
    }
}
