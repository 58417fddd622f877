/*
 * Receives the loaded feedback thread and switches the screen between the empty state and the
 * list, after closing the keyboard.
 */
package com.belvinia.jieqianhua.fragments.feedback;

import android.view.View;

import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.util.ViewAnimUtils;

import java.util.List;

final class QuestionsCallback implements DataCallback {

	final FeedbackView view;

	QuestionsCallback(FeedbackView view) {
		this.view = view;
	}

	@Override
	public final void onData(Object payload) {
		ViewAnimUtils.hideKeyboard(view.input);
		List items = (List) payload;
		// A null payload and an empty one both show the empty state and leave the adapter's
		// earlier items in place.
		if (items == null || items.size() == 0) {
			view.emptyScroll.setVisibility(View.VISIBLE);
			view.emptyView.setVisibility(View.VISIBLE);
			view.list.setVisibility(View.GONE);
		} else {
			view.emptyScroll.setVisibility(View.GONE);
			view.emptyView.setVisibility(View.GONE);
			view.list.setVisibility(View.VISIBLE);
			view.adapter.items = items;
			view.adapter.notifyDataSetChanged();
			// Scrolls to the newest entry, which is the last one, so with 5 items the selection is
			// 4. The adapter's count does not include the footer view.
			view.list.setSelection(view.adapter.getCount() - 1);
		}
	}

}
