/*
 * Registers the loader that fetches the feedback thread under the
 * "model_key_get_feedbacksquestions" key, where FeedbackFragment and SendResponseHandler later
 * look it up and run it.
 */
package com.belvinia.jieqianhua.fragments.feedback;

import android.app.Activity;

import com.belvinia.jieqianhua.ui.ScreenController;

public final class FeedbackController extends ScreenController {

	public FeedbackController(Activity activity) {
		super(activity);
	}

	@Override
	public final void init() {
		registerCallback("model_key_get_feedbacksquestions",
				new QuestionsLoader(this));

	}
}
