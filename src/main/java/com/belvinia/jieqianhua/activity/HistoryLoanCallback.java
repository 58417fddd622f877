/*
 * Turns the loan-history response into LoanRecord objects for HistoryLoanActivity. Records are
 * read from body.items. An error or an empty result shows emptyLayout. A non-empty result hides it
 * and installs a new LoanHistoryAdapter on listView.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.belvinia.jieqianhua.adapter.LoanHistoryAdapter;
import com.belvinia.jieqianhua.model.LoanRecord;
import com.belvinia.jieqianhua.network.ResponseCallback;

class HistoryLoanCallback extends ResponseCallback {
    final HistoryLoanActivity activity;

    HistoryLoanCallback(HistoryLoanActivity historyloanactivity) {
        activity = historyloanactivity;
    }

    @Override
    public void onError(String s, int i) {
        // On error the empty layout is shown, but any adapter already set stays on listView.
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        List<LoanRecord> loans = new ArrayList<>();
        // body must be present; a missing items array yields an empty list and so the empty
        // layout.
        JSONArray items = jsonobject.optJSONObject("body").optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                // Each entry must be a JSON object for the reads below.
                JSONObject item = items.optJSONObject(i);
                LoanRecord record = new LoanRecord();
                // Missing numeric keys become 0 through optInt, and missing string keys take
                // optString's default.
                record.amount = item.optInt("amount");
                record.duration = item.optInt("duration");
                record.status = item.optInt("status");
                record.repaid = item.optInt("repaid");
                record.suffix = item.optString("suffix");
                record.lentTime = item.optString("lentTime");
                loans.add(record);
            }
        }
        // The list and the adapter are replaced on every response, not merged.
        activity.loans = loans;
        // Every response replaces activity.loans and, when non-empty, the adapter, so old records
        // never mix with new ones.
        if (activity.loans.size() > 0) {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.adapter = new LoanHistoryAdapter(activity.getApplicationContext(), activity.loans);
            activity.listView.setAdapter(activity.adapter);
            return;
        } else {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
    }
}
