/*
 * Handles the reply to a feedback post. On success it empties the input, closes the keyboard and
 * runs the thread loader again; on failure it shows a toast with the server message.
 */
package com.belvinia.jieqianhua.fragments.feedback;

import com.belvinia.jieqianhua.ui.ResultCallback;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.util.ViewAnimUtils;
import com.belvinia.jieqianhua.widget.ToastUtil;

import org.json.JSONObject;

final class SendResponseHandler extends ResponseCallback {

	final FeedbackView view;

	SendResponseHandler(FeedbackView view) {
		this.view = view;
	}

	/**
	 * Returns false, and failures are reported by the toast in onError.
	 */
	@Override
	public final boolean isToastEnabled() {
		return false;
	}

	@Override
	public final void onSuccess(JSONObject obj) {
		// Clearing the text also fires ContentWatcher, which disables the send button again.
		view.input.setText("");
		ViewAnimUtils.hideKeyboard(view.input);
		// view.controller is the fragment that FeedbackFragment set on the view, so the loader
		// registered by FeedbackController is found there.
		ResultCallback cb = view.controller
				.findResultCallback("model_key_get_feedbacksquestions");
		if (cb != null)
			cb.onResult(0);
	}

	@Override
	public final void onError(String message, int status) {
		ToastUtil.show(
				view.getContext(),
				"发送失败 : " + message);
	}
}
