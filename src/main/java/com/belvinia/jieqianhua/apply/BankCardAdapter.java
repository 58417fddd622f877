/*
 * Backs a list of bank cards. setItems stores the list and refreshes the view, and getView builds
 * each row through a CardViewHolder: it picks a compact or full row layout, shows the default-card
 * marks, loads the bank logo through the shared Volley image loader and masks the card number to
 * its last four digits.
 */
package com.belvinia.jieqianhua.apply;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.BankCard;
import com.belvinia.jieqianhua.network.VolleySingleton;

import java.util.List;

/**
 * 银行卡列表适配器，银行图标使用 Volley NetworkImageView 控件
 * 
 */
public final class BankCardAdapter extends BaseAdapter {
  private Context context;
  /**
   * Read only when a new row is inflated; recycled rows keep the layout they were built with, so
   * set this before the list is shown.
   */
  public boolean compact;
  /**
   * Holds BankCard objects and may be null, which getCount treats as an empty list.
   */
  public List items;

  public BankCardAdapter(Context context) {
    this.context = context;
  }

  public final void setItems(List cards) {
    this.items = cards;
    notifyDataSetChanged();
  }

  @Override
  public final int getCount() {
    return this.items == null ? 0 : this.items.size();
  }

  @Override
  public final Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  /**
   * 使用 ViewHolder 复用列表项
   * 
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    CardViewHolder holder = null;
    if (convertView == null) {
      if (compact) {
        convertView = View.inflate(this.context, R.layout.card_small, null);
      } else {
        convertView = View.inflate(this.context, R.layout.card_item, null);
      }
      holder = new CardViewHolder(this, convertView);
      convertView.setTag(holder);
    } else {
      holder = (CardViewHolder) convertView.getTag();
    }

    BankCard card = (BankCard) this.items.get(position);
    // Only defaultFlag 1 shows both the point and the badge; any other value hides them, which
    // also clears marks left on a recycled row.
    if (card.defaultFlag == 1) {
      holder.pointView.setVisibility(View.VISIBLE);
      holder.badge.setVisibility(View.VISIBLE);
    } else {
      holder.pointView.setVisibility(View.GONE);
      holder.badge.setVisibility(View.GONE);
    }
    // The default icon is set before the URL so it shows while the logo loads.
    holder.logo.setDefaultImageResId(R.drawable.bank_default);
    holder.logo.setImageUrl(
      card.logoUrl,
      VolleySingleton.getInstance(context).imageLoader
    );
    // For example, cardNumber 6222021234567890 gives "**** **** **** 7890"; cardNumber needs at
    // least four characters for the substring.
    StringBuilder builder = new StringBuilder();
    builder.append("**** **** **** ").append(
      card.cardNumber.substring(card.cardNumber.length() - 4, card.cardNumber.length()));
    holder.nameText.setText(card.bankName);
    holder.numberText.setText(builder.toString());
    return convertView;
  }
}
