/*
 * Hides the soft keyboard of the feedback input whenever data is pushed under the change-focus
 * key; the payload is ignored.
 */
package com.belvinia.jieqianhua.fragments.feedback;

import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.util.ViewAnimUtils;

final class FocusCallback implements DataCallback {

	final FeedbackView view;

	FocusCallback(FeedbackView view) {
		this.view = view;
	}

	@Override
	public final void onData(Object payload) {
		ViewAnimUtils.hideKeyboard(view.input);
	}
}
