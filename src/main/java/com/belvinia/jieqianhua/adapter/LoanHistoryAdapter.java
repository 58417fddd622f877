/*
 * Binds loan records to item_loan rows, each showing the amount with a ￥ sign and the lent time. A
 * LoanItemHolder stored as the row's tag avoids repeated view lookups.
 */
package com.belvinia.jieqianhua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.LoanRecord;

import java.util.List;

public final class LoanHistoryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items;

	public LoanHistoryAdapter(Context context, List items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this assumes items is non-null; the list only asks for positions below
		// getCount.
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LoanItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_loan, null);
			holder = new LoanItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (LoanItemHolder) convertView.getTag();
		}

		// Items must be LoanRecord instances, or the cast throws.
		LoanRecord record = (LoanRecord) this.items.get(position);
		holder.amountView.setText("￥" + record.amount);
		holder.descView.setText(record.lentTime);
		return convertView;
	}
}
