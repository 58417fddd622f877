/*
 * Listener that FeedbackView gives to the list's AutoHideController; each onHide call hides the
 * soft keyboard of the feedback input.
 */
package com.belvinia.jieqianhua.fragments.feedback;

import com.belvinia.jieqianhua.util.ViewAnimUtils;
import com.belvinia.jieqianhua.widget.OnHideListener;

final class KeyboardHider implements OnHideListener {

	final FeedbackView view;

	KeyboardHider(FeedbackView view) {
		this.view = view;
	}

	@Override
	public final void onHide() {
		ViewAnimUtils.hideKeyboard(view.input);
	}

}
