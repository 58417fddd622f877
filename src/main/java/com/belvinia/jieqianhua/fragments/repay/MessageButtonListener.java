/*
 * Opens the message screen from the repay fragment, but only for a logged-in user; for anyone else
 * the click is ignored.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.content.Intent;
import android.view.View;

import com.belvinia.jieqianhua.message.MessageActivity;
import com.belvinia.jieqianhua.prefs.UserPrefs;

final class MessageButtonListener implements View.OnClickListener {
	final RepaymentFragment host;

	MessageButtonListener(RepaymentFragment host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		if (UserPrefs.isLoggedIn(host.getHomeActivity())) {
			host.getHomeActivity().startActivity(
					new Intent(host.getHomeActivity(), MessageActivity.class));
		}

	}
}
