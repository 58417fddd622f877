/*
 * Runs when the set-default button is pressed. It takes the first card in the adapter whose
 * defaultFlag is 1, as set by onItemClick, and sends a PUT for that card's id with the user's
 * token; SetDefaultCardCallback handles the reply.
 */
package com.belvinia.jieqianhua.fragments.apply;

import android.view.View;

import com.belvinia.jieqianhua.model.BankCard;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;

import java.util.Iterator;

final class SetDefaultClickListener implements View.OnClickListener {
    final BankCardListFragment fragment;

    SetDefaultClickListener(BankCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BankCard defaultCard = null;
        Iterator iterator = fragment.cardAdapter.items.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            BankCard card = (BankCard)iterator.next();
            if (card.defaultFlag == 1) {
                defaultCard = card;
                break;
            }
        }
        // With no card flagged, the click does nothing and no request is sent.
        if (defaultCard == null) {
            return;
        }

        ApiRequests.putWithToken(fragment.getActivity(),
                "/user/bankCard/defaultcard/" + defaultCard.id,
                UserPrefs.getToken(fragment.getActivity()),
                new SetDefaultCardCallback(fragment));

    }
}
