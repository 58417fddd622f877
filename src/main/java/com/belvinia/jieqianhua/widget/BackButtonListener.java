/*
 * Click handler for the toolbar's back icon that passes the tap to the owning activity's
 * onBackPressed.
 */
package com.belvinia.jieqianhua.widget;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    final CommonToolbar owner;

    BackButtonListener(CommonToolbar commonToolbar) {
        owner = commonToolbar;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
