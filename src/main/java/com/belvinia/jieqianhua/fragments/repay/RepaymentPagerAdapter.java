/*
 * Builds one card page per installment. Each page is inflated fresh, filled with the amounts and
 * due-date text, and added to the container. Every repay button shares one click listener, the
 * plan view. The inflated page view is also the key object, which is why destroyItem and
 * isViewFromObject work by identity.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;
import java.util.List;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.Installment;
import com.belvinia.jieqianhua.util.DateUtils;

final class RepaymentPagerAdapter extends PagerAdapter {

    /**
     * The same list that the number bar and the list adapter receive; it may be null.
     */
    private List repayments;
    private View.OnClickListener clickListener;
    private Context context;

    public RepaymentPagerAdapter(Context context, List list, View.OnClickListener clickListener) {
        this.context = context;
        this.repayments = list;
        this.clickListener = clickListener;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_repay_card, null);
        RepaymentCardHolder holder = new RepaymentCardHolder(view);
        final Installment repayment = (Installment) repayments.get(position);
        final View.OnClickListener listener = clickListener;

        // A null entry gets a disabled "去还款" button and no amounts.
        if (repayment != null) {
            holder.repayButton.setEnabled(true);
            holder.repayButton.setOnClickListener(listener);

            // For example, principal 1000, interest 12.5, fee 3 and penalty 0 show as "1015.5元".
            final double total = repayment.principal + repayment.interest + repayment.fee
                    + repayment.penalty;
            holder.totalText.setText(Double.parseDouble(holder.formatter.format(total)) + "元");
            holder.principalText.setText("本金："
                    + Double.parseDouble(holder.formatter.format(repayment.principal)));
            holder.interestText.setText("利息："
                    + Double.parseDouble(holder.formatter.format(repayment.interest)));
            holder.feeText.setText("服务费："
                    + Double.parseDouble(holder.formatter.format(repayment.fee)));
            holder.lateFeeText.setText("滞纳金："
                    + Double.parseDouble(holder.formatter.format(repayment.penalty)));

            final StringBuilder sb = new StringBuilder();
            sb.append(repayment.paymentDueDate);
            // Math.abs drops the sign of daysBetween, so both days until the due date and days
            // overdue print as positive numbers.
            final int days = DateUtils.daysBetween(new Date(), DateUtils
                    .parseDate(repayment.paymentDueDate));
            // 0 (pending) and 2 (overdue) show "去还款" with a day count. 1 shows "已还款" and disables
            // the button. 3 shows "待刷新" with only the date, and the button stays enabled. Other
            // statuses keep the layout's button text.
            switch (repayment.status) {
            case 0:
                holder.repayButton.setText("去还款");
                sb.append("（距还款日" + Math.abs(days) + "天）");
                break;
            case 2:
                holder.repayButton.setText("去还款");
                sb.append("（已逾期" + Math.abs(days) + "天）");
                break;
            case 1:
                holder.repayButton.setText("已还款");
                sb.append("（已还款）");
                holder.repayButton.setEnabled(false);
                break;
            case 3:
                holder.repayButton.setText("待刷新");
                break;
            }
            holder.infoText.setText(sb.toString());
        } else {
            holder.repayButton.setEnabled(false);
            holder.repayButton.setText("去还款");
        }
        // The adapter must add the page itself, and the returned view is the key that
        // isViewFromObject compares.
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        ((ViewPager) container).removeView((View) obj);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Identity check, because instantiateItem returns the page view itself as the key.
        return view == obj;
    }

    @Override
    public final int getCount() {
        // A null list gives zero pages, so instantiateItem never reads it.
        return repayments == null ? 0 : repayments.size();
    }
}
