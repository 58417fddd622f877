/*
 * Keeps the feedback send button enabled only while the input holds non-blank text; FeedbackView
 * attaches it to its input, and only onTextChanged does any work.
 */
package com.belvinia.jieqianhua.fragments.feedback;

import android.text.Editable;
import android.text.TextWatcher;

final class ContentWatcher implements TextWatcher {

	final FeedbackView view;

	ContentWatcher(FeedbackView view) {
		this.view = view;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Trimming makes whitespace-only text such as "   " count as empty, so the button stays
		// disabled.
		if (s.toString().trim().length() > 0) {
			view.sendButton.setEnabled(true);
		} else {
			view.sendButton.setEnabled(false);
		}
	}
}
