/*
 * Caches a coupon row's views so CouponListAdapter skips repeated lookups when rows are recycled.
 */
package com.belvinia.jieqianhua.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CouponViewHolder {
	public LinearLayout headerLayout;
	public TextView titleView;
	public TextView validityView;
	public TextView infoView;
	public TextView amountView;

}
