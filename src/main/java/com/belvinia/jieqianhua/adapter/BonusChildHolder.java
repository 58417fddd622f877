/*
 * Caches one coupon row's label and check-mark views for BonusExpandableAdapter.
 */
package com.belvinia.jieqianhua.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BonusChildHolder {
	public TextView labelView;
	public ImageView checkView;
}
