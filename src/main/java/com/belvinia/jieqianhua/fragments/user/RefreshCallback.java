/*
 * Re-reads the login state and stored preferences into the user page whenever data arrives under
 * "refresh_enum"; the payload is ignored.
 */
package com.belvinia.jieqianhua.fragments.user;

import com.belvinia.jieqianhua.ui.DataCallback;

final class RefreshCallback implements DataCallback {

    final UserView view;

    RefreshCallback(UserView view) {
        this.view = view;
    }

    @Override
    public final void onData(Object payload) {
        view.refreshInfo();
    }

}
