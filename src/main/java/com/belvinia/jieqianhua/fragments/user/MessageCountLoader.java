package com.belvinia.jieqianhua.fragments.user;

import com.belvinia.jieqianhua.ui.ResultCallback;
import com.belvinia.jieqianhua.prefs.UserPrefs;

/**
 * Bound to UserController.messageCountKey. The payload is ignored.
 */
final class MessageCountLoader implements ResultCallback {

	final UserController controller;

	MessageCountLoader(UserController controller) {
		this.controller = controller;
	}

	@Override
	public final void onResult(Object payload) {
		UserPrefs.isLoggedIn(controller.activity);
	}
}
