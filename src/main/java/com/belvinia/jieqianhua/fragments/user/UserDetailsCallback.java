/*
 * Stores the loaded status as the fragment's home model and then redraws the user page.
 * view.controller is the UserFragment that set itself on the view, which is why the HostedFragment
 * cast holds. A null payload, sent when signed out, clears the model before the redraw.
 */
package com.belvinia.jieqianhua.fragments.user;

import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.HostedFragment;
import com.belvinia.jieqianhua.model.ApplicationStatus;

final class UserDetailsCallback implements DataCallback {

    final UserView view;

    UserDetailsCallback(UserView view) {
        this.view = view;
    }

    @Override
    public final void onData(Object payload) {
        ((HostedFragment) view.controller)
                .setHomeModel((ApplicationStatus) payload);
        view.refreshInfo();
    }

}
