/*
 * Parses the feedback thread reply into ActionLog items and hands them to the view's data
 * callback, found through the controller's provider.
 */
package com.belvinia.jieqianhua.fragments.feedback;

import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.model.ActionLog;
import com.belvinia.jieqianhua.network.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class QuestionsResponseHandler extends ResponseCallback {

	final QuestionsLoader loader;

	QuestionsResponseHandler(QuestionsLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void onSuccess(JSONObject obj) {
		JSONArray feedbacks = obj.optJSONArray("body");
		// A reply without a "body" array dispatches nothing, so the screen stays as it was.
		if (feedbacks != null) {
			ArrayList items = ActionLog.listFromJson(feedbacks);
			DataCallback cb = loader.controller.provider
					.findDataCallback("model_key_get_feedbacksquestions");
			if (cb != null)
				cb.onData(items);
		}
	}

	/**
	 * Errors are ignored, so a failed load leaves the current list or empty state on screen.
	 */
	@Override
	public final void onError(String message, int status) {
		// Do nothing
	}
}
