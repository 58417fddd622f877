/*
 * Registered by UserController under messageCountKey and run from UserFragment.onResume. When the
 * user is signed in it requests the notice list with the stored token and hands the reply to
 * MessageCountResponseHandler.
 */
package com.belvinia.jieqianhua.fragments.user;

import com.belvinia.jieqianhua.ui.ResultCallback;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;

final class MessageCountLoader implements ResultCallback {

	final UserController controller;

	MessageCountLoader(UserController controller) {
		this.controller = controller;
	}

	@Override
	public final void onResult(Object payload) {
		// Counts the unread notices into MESSAGE_COUNT; signed out there is nothing to count.
		if (UserPrefs.isLoggedIn(controller.activity)) {
			// The payload is ignored. The final flag is false here, while the details and feedback
			// loads pass true.
			ApiRequests.getWithTokenLoading(controller.activity, "/user/notice/all",
					UserPrefs.getToken(controller.activity),
					new MessageCountResponseHandler(this), false);
		}
	}
}
