/*
 * Lists the user's bank cards, lets a tap mark one as the new default, and sends that choice to
 * the server. The host activity must implement BankCardChangeListener and is notified through it
 * after a successful update. LoadCardsCallback fills cardAdapter and toggles the buttons, and
 * SetDefaultClickListener reads the flags that onItemClick sets.
 */
package com.belvinia.jieqianhua.fragments.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.apply.BankCardAdapter;
import com.belvinia.jieqianhua.model.BankCard;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;

import java.util.List;

public final class BankCardListFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Built once and reused, so later onCreateView calls return this same view.
     */
    private View rootView;

    TextView setDefaultButton;

    BankCardAdapter cardAdapter;

    TextView addCardButton;

    BankCardChangeListener listener;

    View footerView;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without BankCardChangeListener fails here, at attach time.
            this.listener = (BankCardChangeListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    /**
     * The response is handled by LoadCardsCallback, which updates the adapter and buttons.
     */
    final void loadBankCards() {
        ApiRequests.getWithTokenLoading(getActivity(), "/user/bankCard/v2", UserPrefs.getToken(getActivity()), new LoadCardsCallback(this), true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView != null) {
            // A reused view may still sit in its old container, and Android refuses to add a view
            // that already has a parent, so it is detached first.
            ViewGroup parentContainer = (ViewGroup)this.rootView.getParent();
            if (parentContainer != null) {
                parentContainer.removeView(this.rootView);
            }
        } else {
            this.rootView = inflater.inflate(R.layout.fragment_bank_card_list, container, false);
            View view = this.rootView;
            addCardButton = (TextView)view.findViewById(R.id.add_bank_card_button_2);
            addCardButton.setOnClickListener(new CardListAddClickListener(this));

            setDefaultButton = (TextView)view.findViewById(R.id.bank_card_set_default_button);
            setDefaultButton.setOnClickListener(new SetDefaultClickListener(this));

            cardAdapter = new BankCardAdapter(getActivity());
            ListView listView = (ListView)this.rootView.findViewById(R.id.card_list);
            listView.setAdapter(cardAdapter);
            listView.setOnItemClickListener(this);
            footerView = this.rootView.findViewById(R.id.add_card_footer);
            // The list is fetched once, when the view is first built.
            loadBankCards();
        }
        return this.rootView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 reloads; other results keep the list as it is.
        if (resultCode == 1) {
            loadBankCards();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flag only the tapped card as the one to become default
        BankCardAdapter adapter = cardAdapter;
        for (BankCard bankCard : (List<BankCard>) adapter.items) {
            // Reference comparison flags just the object at that position. With three cards and a
            // tap at position 1 the flags become 0, 1, 0, and nothing reaches the server until the
            // set-default button is pressed.
            if (bankCard == adapter.getItem(position)) {
                bankCard.defaultFlag = 1;
            } else {
                bankCard.defaultFlag = 0;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
