/*
 * Repayment plan screen. A card pager and a number bar stay in step through BarSelectListener and
 * RepaymentPageListener, beside a list of all installments. setUser feeds the same installment
 * list to all three and jumps to the first unpaid one. The view is the click listener for every
 * card's repay button, and onClick lets a repayment go ahead only when no earlier installment is
 * unpaid or still in progress.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.model.Installment;
import com.belvinia.jieqianhua.widget.ConfirmDialog;
import com.belvinia.jieqianhua.widget.SelectNumberBar;

public final class RepaymentPlanView extends LinearLayout implements View.OnClickListener {

    ViewPager pager;
    SelectNumberBar numberBar;
    private ListView listView;
    private RepaymentListAdapter listAdapter;
    private OnGoRepayListener goRepayListener;

    private ApplicationStatus user;

    public RepaymentPlanView(Context context) {
        super(context, null, 0);
        // -1 is MATCH_PARENT for both width and height.
        addView(View.inflate(context, R.layout.view_repay_plan, null), -1, -1);

        numberBar = (SelectNumberBar) findViewById(R.id.number_bar);
        listView = (ListView) findViewById(R.id.installment_list);
        listAdapter = new RepaymentListAdapter(getContext());
        listView.setAdapter(listAdapter);

        pager = (ViewPager) findViewById(R.id.repayment_pager);
        pager.setOnPageChangeListener(new RepaymentPageListener(this));

        numberBar.setOnSelectedListener(new BarSelectListener(this));
    }

    /**
     * Selects the first installment whose status is not 1; for example, statuses [1, 1, 2, 0]
     * select index 2, and if all are paid the selection stays as it is.
     */
    public final void selectFirstUnpaid() {
        for(int i=0;i<this.user.installments.size();i++) {
            Installment installment = this.user.installments.get(i);
            if (installment.status != 1) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * The pager's current page index doubles as the installment index, because the pager is built
     * from the same list in the same order.
     */
    public final int getSelected() {
        return pager.getCurrentItem();
    }

    public final ApplicationStatus getUser() {
        return user;
    }

    /**
     * Scans installments before the selected one. The first with status 0 or 2 brings up the
     * unpaid dialog, and the first with status 3 brings up the in-progress dialog. For example,
     * statuses [1, 3, 0] with index 2 selected stop at index 1 with the in-progress dialog.
     */
    public final void onClick(View v) {
        int selected = getSelected();
        Installment payingItem = user.installments.get(selected);
        // Earlier installments must be settled before the selected one can be repaid
        for (final Installment obj : user.installments) {
            // Comparison is by identity, so the scan stops exactly at the selected entry.
            if (obj == payingItem) {
                break;
            }
            if (obj.status == 0
                    || obj.status == 2) {
                final ConfirmDialog tipDialog = new ConfirmDialog(getContext());
                tipDialog.setButton("确定", new UnpaidDismissListener(this, tipDialog));
                tipDialog.setMessage("当前有第" + obj.number + "期未还\n请先完成第" + obj.number + "期还款");
                tipDialog.show();
                return;
            }
            if (obj.status == 3) {
                final ConfirmDialog tipDialog = new ConfirmDialog(getContext());
                tipDialog.setButton("确定", new RefreshingDismissListener(this, tipDialog));
                tipDialog.setMessage("当前有第" + obj.number + "期正在还款中\n请稍后刷新重试");
                tipDialog.show();
                return;
            }
        }
        // With no listener set, passing every check does nothing.
        if (goRepayListener != null) {
            goRepayListener.onRepay(payingItem);
        }
    }

    public final void setOnGoRepay(OnGoRepayListener listener) {
        goRepayListener = listener;
    }

    public final void setSelected(int position) {
        pager.setCurrentItem(position, true);
    }

    public final void setUser(ApplicationStatus user) {
        this.user = user;
        if (user != null) {
            // A new pager adapter is created on every call, with this view as every card's click
            // listener.
            pager.setAdapter(new RepaymentPagerAdapter(getContext(), user.installments, this));
            numberBar.setRepayments(user.installments);
            listAdapter.setPeriods(user.installments);
            // Runs after the adapters are set, so the pager already has pages to move to.
            this.selectFirstUnpaid();
        } else {
            // A null user empties the pager, the bar and the list.
            pager.setAdapter(new RepaymentPagerAdapter(getContext(), null, this));
            numberBar.setRepayments(null);
            listAdapter.setPeriods(null);
        }
    }
}
