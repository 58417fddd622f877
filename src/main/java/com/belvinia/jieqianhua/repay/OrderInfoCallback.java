/*
 * Receives the "/loan/order" reply for UnionPayRepayFragment and builds the repayment screen from
 * it. The "body" object is parsed into an Installment kept on the fragment, and the amount views
 * are filled. The envelope with the largest amount is preselected, and the payable amount is
 * computed from it. Only after data arrives does it attach the envelope list adapter, its
 * child-click listener and the submit button's click handler, so the submit button has no handler
 * before a successful load.
 */
package com.belvinia.jieqianhua.repay;

import com.belvinia.jieqianhua.adapter.BonusExpandableAdapter;
import com.belvinia.jieqianhua.model.Installment;
import com.belvinia.jieqianhua.network.ResponseCallback;

import org.json.JSONObject;

/**
 * 获取还款页面相关信息的回调
 * 
 */
final class OrderInfoCallback extends
		ResponseCallback {
	OrderInfoCallback(UnionPayRepayFragment fragment) {
		this.fragment = fragment;
	}

	final UnionPayRepayFragment fragment;

	@Override
	public final void onError(String error, int code) {
	}

	@Override
	public final void onSuccess(JSONObject response) {
		JSONObject repayInfoObject = response.optJSONObject("body");
		// A missing body leaves the screen as it is and the submit button without a handler.
		if (repayInfoObject != null) {
			this.fragment.repayInfo = Installment
					.fromJson(repayInfoObject);

			this.fragment.principalText
					.setText("￥" + this.fragment.repayInfo.principal);
			this.fragment.interestText
					.setText("￥" + this.fragment.repayInfo.interest);
			this.fragment.feeText.setText("￥"
					+ this.fragment.repayInfo.fee);
			this.fragment.penaltyText.setText("￥"
					+ this.fragment.repayInfo.penalty);
			// Example: period 3 with a total of 500.0 reads "第3期：￥500.0", since the total is
			// concatenated without formatting.
			this.fragment.periodText.setText("第" + this.fragment.periodNo
					+ "期：￥" + this.fragment.repayInfo.total);

			// 默认选中金额最大的红包
			if (this.fragment.repayInfo.envelopes != null
					&& this.fragment.repayInfo.envelopes.size() > 0) {
				// Linear scan that keeps the first index holding the largest amount, so ties keep
				// the earlier envelope; for amounts 5, 20, 20 it selects index 1.
				this.fragment.selectedEnvelopeIndex = 0;
				for (int i = 1; i < this.fragment.repayInfo.envelopes.size(); i++) {
					if (this.fragment.repayInfo.envelopes
							.get(this.fragment.selectedEnvelopeIndex).amount < this.fragment.repayInfo.envelopes
									.get(i).amount) {
						this.fragment.selectedEnvelopeIndex = i;
					}
				}

				double selectedEnvelopeAmount = this.fragment.repayInfo.envelopes
						.get(this.fragment.selectedEnvelopeIndex).amount;
				// Same rule as EnvelopeSelectListener: subtract the envelope when the fee is
				// larger than it, otherwise subtract the fee.
				double payAbleAmount = this.fragment.repayInfo.fee > selectedEnvelopeAmount ? this.fragment.repayInfo.total
						- selectedEnvelopeAmount
						: this.fragment.repayInfo.total
								- this.fragment.repayInfo.fee;

				this.fragment.payableText.setText("￥"
						+ this.fragment.amountFormat.format(payAbleAmount));

			} else {
				this.fragment.selectedEnvelopeIndex = -1;
				this.fragment.payableText.setText("￥"
						+ this.fragment.repayInfo.total);
			}

			BonusExpandableAdapter adapter = new BonusExpandableAdapter(
					this.fragment.getActivity(),
					this.fragment.repayInfo.envelopes);
			// Passes selectedEnvelopeIndex, which is -1 when there are no envelopes, so the list
			// highlight matches the fragment state.
			adapter.toggleSelected(this.fragment.selectedEnvelopeIndex);
			adapter.serviceFee = this.fragment.repayInfo.fee;
			this.fragment.envelopeList.setAdapter(adapter);
			this.fragment.envelopeList.setGroupIndicator(null);
			this.fragment.envelopeList.setDivider(null);
			// The listener reaches the fragment through this callback's fragment field, so both
			// share one selectedEnvelopeIndex.
			this.fragment.envelopeList.setOnChildClickListener(new EnvelopeSelectListener(this, adapter));

			this.fragment.submitButton
					.setOnClickListener(new SubmitClickListener(this));
		}
	}
}
