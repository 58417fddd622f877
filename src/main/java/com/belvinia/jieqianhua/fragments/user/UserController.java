package com.belvinia.jieqianhua.fragments.user;

import android.app.Activity;

import com.belvinia.jieqianhua.ui.ScreenController;

/**
 * Controller for UserFragment. It handles background requests for the user page.
 */
public final class UserController extends ScreenController {

	/**
	 * The field is not final. Reassigning it only affects the key used by later init calls.
	 */
	public static String messageCountKey = "get_message_count";

	public UserController(Activity activity) {
		super(activity);
	}

	@Override
	public final void init() {
		// Registers the loaders under the keys that UserFragment and UserView use.
		registerCallback("model_key_get_userdetails",
				new UserDetailsLoader(this));
		registerCallback(messageCountKey,
				new MessageCountLoader(this));
	}
}
