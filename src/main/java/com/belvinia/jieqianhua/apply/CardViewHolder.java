/*
 * Caches the five row views, found once per inflated row, so getView can refill a recycled row
 * without searching its layout again.
 */
package com.belvinia.jieqianhua.apply;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.widget.PointView;

/**
 * ViewHolder
 * 
 */
final class CardViewHolder {
  final BankCardAdapter adapter;
  NetworkImageView logo;
  PointView pointView;
  TextView nameText;
  TextView numberText;
  TextView badge;

  CardViewHolder(BankCardAdapter adapter, View view) {
    this.adapter = adapter;
    // Both row layouts the adapter inflates need all five ids; a missing id leaves its field null
    // and getView would fail on it.
    this.logo = ((NetworkImageView) view.findViewById(R.id.card_logo));
    this.pointView = ((PointView) view.findViewById(R.id.point_view));
    this.nameText = ((TextView) view.findViewById(R.id.card_name));
    this.numberText = ((TextView) view.findViewById(R.id.card_number));
    this.badge = ((TextView) view.findViewById(R.id.card_badge));
  }
}
