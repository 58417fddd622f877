/*
 * Shows a read-only list of coupons using a row layout chosen by the caller. Each row shows the
 * title, validity period and amount, and a header section appears only on the first row. Every row
 * is disabled, so the list does not react to taps.
 */
package com.belvinia.jieqianhua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.Coupon;

import java.util.List;

public final class CouponListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items;
	private int layoutId;

	public CouponListAdapter(Context context, List items, int layoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// Assumes items is non-null; there is no null fallback here.
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;
		if (convertView == null) {
			holder = new CouponViewHolder();
			// The layout passed in must contain header, bonus_title, bonus_validity, bonus_info
			// and bonus_amount views, or these lookups return null.
			convertView = inflater.inflate(layoutId, null);
			holder.headerLayout = (LinearLayout) convertView
					.findViewById(R.id.header);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.bonus_title);
			holder.validityView = (TextView) convertView
					.findViewById(R.id.bonus_validity);
			holder.infoView = (TextView) convertView
					.findViewById(R.id.bonus_info);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.bonus_amount);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		// A recycled row can come back at any position, so the header is set both ways each time
		// rather than only shown on row 0.
		if (position == 0) {
			holder.headerLayout.setVisibility(View.VISIBLE);
		} else {
			holder.headerLayout.setVisibility(View.GONE);
		}

		holder.titleView.setText(((Coupon)this.items.get(position)).title);
		// The validity line puts startDate and endDate between the literal labels shown here.
		holder.validityView.setText("有效期：" + ((Coupon)this.items.get(position)).startDate + "至" +((Coupon)this.items.get(position)).endDate );
		holder.amountView.setText("￥" + String.valueOf(((Coupon)this.items.get(position)).amount));
		return convertView;
	}
	
	@Override
    public boolean isEnabled(int position) {
    	// Returning false for every position makes each row unclickable and unselectable.
    	return false;
    }
}
