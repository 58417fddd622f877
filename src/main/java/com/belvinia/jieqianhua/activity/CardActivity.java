/*
 * Lists the user's bank cards from the server and opens a tapped card in CardEditActivity. The
 * list is loaded on create and reloaded whenever a started screen returns result code 1;
 * CardListCallback receives each response. An add button with its own listener and an empty view
 * sit beside the list.
 */
package com.belvinia.jieqianhua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.apply.BankCardAdapter;
import com.belvinia.jieqianhua.model.BankCard;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;

/**
 * 银行卡列表
 */
public class CardActivity extends BaseActivity implements AdapterView.OnItemClickListener {
  View emptyView;
  TextView addButton;
  BankCardAdapter cardAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_card);

    mToolBarHelper.setTitle(R.string.title_bank_card);
    mToolBarHelper.showHome(false);
    mToolBarHelper.setBackVisible(true);

    emptyView = findViewById(R.id.empty_view);
    addButton = (TextView) findViewById(R.id.add_card_button);
    addButton.setOnClickListener(new AddCardClickListener(this));

    cardAdapter = new BankCardAdapter(this);
    cardAdapter.compact = true;
    ListView listView = (ListView) findViewById(R.id.card_list_view);
    listView.setOnItemClickListener(this);
    listView.setAdapter(cardAdapter);

    loadCards();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result code is checked, not the request code, so any screen started for a result
    // that returns 1 triggers a reload.
    if (resultCode == 1) {
      loadCards();
    }
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    Intent intent = new Intent(this, CardEditActivity.class);
    BankCard bankCard = (BankCard) cardAdapter.getItem(position);
    // The card goes under the "backcard" key, the same key CardEditActivity reads. Request code 1
    // pairs with the reload check in onActivityResult.
    intent.putExtra("backcard", bankCard);
    startActivityForResult(intent, 1);
  }

  final void loadCards() {
    // Sends a GET to the card list endpoint with the saved token; CardListCallback handles the
    // reply.
    ApiRequests.getWithTokenLoading(this, "/user/bankCard/v2", UserPrefs.getToken(this), new CardListCallback(this), true);
  }
}
