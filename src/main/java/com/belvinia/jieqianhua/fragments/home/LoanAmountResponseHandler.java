package com.belvinia.jieqianhua.fragments.home;

import org.json.JSONObject;

import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.ui.DataCallback;

/**
 * Stores maxLoanAmount from the reply body in the model cache and passes it to the
 * model_key_refresh_getloanamount callback. LoadLoanAmountAction reads that cache on later calls.
 * A failure shows no toast and leaves the cache at -1, so the next call requests again.
 */
final class LoanAmountResponseHandler extends ResponseCallback {
	final LoadLoanAmountAction parent;

	LoanAmountResponseHandler(LoadLoanAmountAction parent) {
		this.parent = parent;
	}

	@Override
	public final void onError(String errorMessage, int errorCode) {
	}

	@Override
	public final void onSuccess(JSONObject responseJson) {
		JSONObject jo = responseJson.optJSONObject("body");
		if (jo != null) {
			this.parent.model.maxLoanAmount = jo.optInt("maxLoanAmount");
			DataCallback dataCallback = this.parent.model.provider.findDataCallback("model_key_refresh_getloanamount");
			if (null != dataCallback) {
				dataCallback.onData(this.parent.model.maxLoanAmount);
			}
		}
	}

	@Override
	public final boolean isToastEnabled() {
		return false;
	}

}
