/*
 * Shows the user's past loans. Each onStart sets up the toolbar, finds the list and empty views,
 * and requests the loan list again; HistoryLoanCallback handles the reply.
 */
package com.belvinia.jieqianhua.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.adapter.LoanHistoryAdapter;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;

import java.util.List;

/**
 * 历史借款记录
 */
public class HistoryLoanActivity extends BaseActivity {
  ListView listView;
  RelativeLayout emptyLayout;
  LoanHistoryAdapter adapter;
  List loans;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loan_history);
  }

  @Override
  protected void onStart() {
    super.onStart();
    mToolBarHelper.setTitle(R.string.title_historyloan);
    mToolBarHelper.showHome(false);
    mToolBarHelper.setBackVisible(true);

    this.emptyLayout = ((RelativeLayout) findViewById(R.id.empty_layout));
    this.listView = ((ListView) findViewById(R.id.listViewHistory));

    String path = "/loan";
    // The query string is appended to the token in the token argument, asking for page 1 of 20
    // loans with status 2; no later page is requested here.
    String params = UserPrefs.getToken(this) + "&" + "pageNumber=1&pageSize=20&status=2";
    ApiRequests.getWithTokenLoading(this, path, params, new HistoryLoanCallback(this), true);
  }
}
