/*
 * Handles taps on an envelope in the repay screen's expandable list. It toggles the adapter's
 * selection, collapses every group, then updates the fragment's selectedEnvelopeIndex and payable
 * amount. Tapping the envelope that is already selected clears the selection and shows the full
 * total again.
 */
package com.belvinia.jieqianhua.repay;

import android.view.View;
import android.widget.ExpandableListView;

import com.belvinia.jieqianhua.adapter.BonusExpandableAdapter;

final class EnvelopeSelectListener implements
		ExpandableListView.OnChildClickListener {

    EnvelopeSelectListener(OrderInfoCallback listener, BonusExpandableAdapter adapter) {
        this.owner = listener;
        this.adapter = adapter;
    }


    final OrderInfoCallback owner;
    final BonusExpandableAdapter adapter;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        adapter.toggleSelected(childPosition);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            owner.fragment.envelopeList.collapseGroup(i);
        }

        // Same child tapped twice: deselect it and show the undiscounted total, written without
        // the "#.##" formatting.
        if (this.owner.fragment.selectedEnvelopeIndex == childPosition) {
            this.owner.fragment.selectedEnvelopeIndex = -1;
            this.owner.fragment.payableText.setText("￥"
                    + this.owner.fragment.repayInfo.total);
        } else {
            this.owner.fragment.selectedEnvelopeIndex = childPosition;

            double selectedEnvelopeAmount = 0;
            if (this.owner.fragment.selectedEnvelopeIndex != -1) {
                if (owner.fragment.repayInfo.envelopes != null
                        && owner.fragment.repayInfo.envelopes.size() > 0) {
                    selectedEnvelopeAmount = owner.fragment.repayInfo.envelopes
                            .get(this.owner.fragment.selectedEnvelopeIndex).amount;
                }
            }

            // The envelope is deducted only when the fee is larger than it; otherwise the fee
            // itself is deducted. Example: total 500 and fee 20 give 490 for an envelope of 10,
            // and 480 for an envelope of 30.
            double payAbleAmount = this.owner.fragment.repayInfo.fee > selectedEnvelopeAmount ? owner.fragment.repayInfo.total
                    - selectedEnvelopeAmount
                    : this.owner.fragment.repayInfo.total
                    - this.owner.fragment.repayInfo.fee;
            this.owner.fragment.payableText.setText("￥"
                    + this.owner.fragment.amountFormat.format(payAbleAmount));
        }
        // Returning true marks the child click as handled.
        return true;
    }
}
