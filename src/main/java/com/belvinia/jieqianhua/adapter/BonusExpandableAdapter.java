/*
 * Backs an expandable list with a single group whose children are the available coupons. The group
 * header sums up the choice: the picked coupon, the service fee it covers when its amount exceeds
 * serviceFee, or that none is picked or none exist. toggleSelected changes the one selection and
 * redraws the header and the rows. Only the row at selectedIndex shows a check mark.
 */
package com.belvinia.jieqianhua.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.Coupon;

import java.util.ArrayList;

public final class BonusExpandableAdapter extends BaseExpandableListAdapter {
  private Context context;
  private LayoutInflater inflater;
  private ArrayList items;
  
  /**
   * Index into items of the picked coupon, or -1 for none; at most one coupon is selected at a
   * time.
   */
  private int selectedIndex = -1;
  /**
   * Set by the caller and compared with the selected coupon's amount in getGroupView; it defaults
   * to 0.0.
   */
  public double serviceFee;

  public BonusExpandableAdapter(Context context, ArrayList couponList) {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    this.items = couponList;
  }

  public void toggleSelected(int index) {
    // Passing the selected index clears it, and any other index replaces it. For example, starting
    // from 2, toggle(2) gives -1 and toggle(0) gives 0.
    if (this.selectedIndex == index) {
      this.selectedIndex = -1;
    } else {
      this.selectedIndex = index;
    }

    this.notifyDataSetChanged();
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    // Returns the position, not the Coupon; getChildView reads the coupon from items itself.
    return childPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition,
      boolean isLastChild, View convertView, ViewGroup parent) {
    BonusChildHolder holder;

    if (convertView == null) {
      holder = new BonusChildHolder();
      convertView = inflater.inflate(R.layout.item_bonus_child, null);
      holder.labelView = (TextView) convertView.findViewById(R.id.label);
      holder.checkView = (ImageView) convertView.findViewById(R.id.check);
      convertView.setTag(holder);
    } else {
      holder = (BonusChildHolder) convertView.getTag();
    }

    // getChildrenCount is 0 for a null or empty list, so this guard only skips binding in that
    // case.
    if (this.items != null && this.items.size() > 0) {
      Coupon coupon = (Coupon) this.items.get(childPosition);
      holder.labelView.setText(coupon.title + "￥" + coupon.amount);

      if (childPosition == this.selectedIndex) {
        holder.checkView.setBackgroundResource(R.drawable.ic_sure);
      } else {
        holder.checkView.setBackgroundResource(R.drawable.ic_grey_line);
      }
    }

    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return this.items == null ? 0 : this.items.size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return groupPosition;
  }

  @Override
  public int getGroupCount() {
    // Always exactly one group, which holds all coupons.
    return 1;
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded,
      View convertView, ViewGroup parent) {
    BonusGroupHolder holder;

    if (convertView == null) {
      holder = new BonusGroupHolder();
      convertView = inflater.inflate(R.layout.item_bonus_group, null);
      holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
      holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
      convertView.setTag(holder);
    } else {
      holder = (BonusGroupHolder) convertView.getTag();
    }

    if (isExpanded) {
      holder.arrowView.setBackgroundResource(R.drawable.ic_up);
    } else {
      holder.arrowView.setBackgroundResource(R.drawable.ic_down);
    }

    if (this.items != null && this.items.size() > 0) {
      if (this.selectedIndex != -1) {
        // A coupon larger than the fee shows red text with the fee amount deducted; for example,
        // fee 30.0 with a 50 coupon shows 已抵扣服务费30.0元. An equal or smaller coupon shows grey text
        // with its title and amount.
        if (((Coupon) this.items.get(this.selectedIndex)).amount > this.serviceFee) {
          holder.titleView.setTextColor(Color.parseColor("#ff3b30"));
          holder.titleView.setText("已抵扣服务费" + this.serviceFee + "元");
        } else {
          holder.titleView.setTextColor(Color.parseColor("#999999"));
          holder.titleView.setText(((Coupon) this.items.get(this.selectedIndex)).title + "￥" + ((Coupon) this.items.get(this.selectedIndex)).amount);
        }
      } else {
        holder.titleView.setTextColor(Color.parseColor("#999999"));
        holder.titleView.setText("当前不使用红包");
      }
    } else {
      // A null or empty coupon list shows the no-coupons text.
      holder.titleView.setText("没有可用红包");
    }

    return convertView;
  }

  @Override
  public boolean hasStableIds() {
    // The ids are the positions themselves, reported as stable.
    return true;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }
}
