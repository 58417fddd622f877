/*
 * Looks up a loan row's amount and description views once, in its constructor, so
 * LoanHistoryAdapter can reuse them when the row is recycled.
 */
package com.belvinia.jieqianhua.adapter;

import android.view.View;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;

final class LoanItemHolder {
	TextView amountView;
	TextView descView;

	LoanItemHolder(View row) {
		this.amountView = (TextView) row.findViewById(R.id.tv_amount);
		this.descView = (TextView) row.findViewById(R.id.tv_desc);
	}
}
