package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.ResultCallback;

/**
 * Returns the maximum loan amount from the model's cache. While the cache still holds -1, it
 * fetches the amount with client credentials instead.
 */
final class LoadLoanAmountAction implements ResultCallback {
	final HomeModel model;

	LoadLoanAmountAction(HomeModel model) {
		this.model = model;
	}

	@Override
	public final void onResult(Object result) {
		// A reply without the field caches 0, not -1, so the amount is not requested again.
		if (this.model.maxLoanAmount != -1) {
			DataCallback dataCallback = this.model.provider.findDataCallback("model_key_refresh_getloanamount");
			if (null != dataCallback) {
				dataCallback.onData(this.model.maxLoanAmount);
			}
		} else {
			ApiRequests.getWithClient(this.model.activity, "/user/maxLoanAmount", "YOUR_CLIENT_ID",
					"YOUR_CLIENT_SECRET", new LoanAmountResponseHandler(this));
		}
	}

}
