/*
 * ListView adapter over the installment list. setPeriods swaps the list and triggers a redraw.
 * getView reuses row views through a tagged RepaymentItemHolder and shows each installment's
 * number, due date, rounded total and a colored status label.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.Installment;

public final class RepaymentListAdapter extends BaseAdapter {

    /**
     * Null until setPeriods runs, and setPeriods(null) clears it again; getCount reports zero rows
     * while it is null.
     */
    private List periods = null;
    private LayoutInflater inflater;

    public RepaymentListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setPeriods(List periods) {
        this.periods = periods;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return periods == null ? 0 : periods.size();
    }

    @Override
    public Object getItem(int position) {
        return periods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RepaymentItemHolder holder;
        // A new row is inflated only when there is no view to recycle; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_repay_list, null);
            holder = new RepaymentItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RepaymentItemHolder) convertView.getTag();
        }
        Installment loanPeriod = (Installment) periods.get(position);
        holder.periodText.setText("第" + loanPeriod.number + "期");
        holder.dateText.setText(loanPeriod.paymentDueDate);
        // The sum is rounded to two decimals, parsed back and printed with Double.toString, so a
        // total of 100 shows as "100.0元" and 105.456 shows as "105.46元".
        holder.totalText.setText("总金额："
                + Double.parseDouble(holder.formatter.format(loanPeriod.fee + loanPeriod.interest
                        + loanPeriod.penalty + loanPeriod.principal))
                + "元");

        StringBuilder sb = new StringBuilder();
        sb.append("状态：");
        // 0 is pending and 1 repaid, both in blue, 2 is overdue in red, and 3 is repayment in
        // progress in blue; any other status leaves only the "状态：" label.
        switch (loanPeriod.status) {
        case 0:
            sb.append("<font color='#22a7ff'>待还</font>");
            break;
        case 1:
            sb.append("<font color='#22a7ff'>已还</font>");
            break;
        case 2:
            sb.append("<font color='#ff3b30'>逾期</font>");
            break;
        case 3:
            sb.append("<font color='#22a7ff'>还款中</font>");
            break;
        }
        // fromHtml turns the font tags into colored text.
        holder.statusText.setText(Html.fromHtml(sb.toString()));
        return convertView;
    }

}
