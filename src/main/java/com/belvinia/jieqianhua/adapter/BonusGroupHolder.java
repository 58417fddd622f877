/*
 * Caches the coupon group header's title and arrow views for reuse.
 */
package com.belvinia.jieqianhua.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class BonusGroupHolder {
	public TextView titleView;
	public ImageView arrowView;
}
