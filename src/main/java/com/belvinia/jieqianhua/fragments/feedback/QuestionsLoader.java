/*
 * Loader run by key to fetch the whole feedback thread with the stored token. It ignores its
 * payload and delivers the parsed reply through QuestionsResponseHandler.
 */
package com.belvinia.jieqianhua.fragments.feedback;

import com.belvinia.jieqianhua.ui.ResultCallback;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;

final class QuestionsLoader implements ResultCallback {

	final FeedbackController controller;

	QuestionsLoader(FeedbackController controller) {
		this.controller = controller;
	}

	@Override
	public final void onResult(Object payload) {

		// The controller's activity is the context for both the request and the token lookup.
		ApiRequests.getWithTokenLoading(controller.activity,
				"/user/feedbacks/v2/all",
				UserPrefs.getToken(controller.activity),
				new QuestionsResponseHandler(this), true);

	}
}
