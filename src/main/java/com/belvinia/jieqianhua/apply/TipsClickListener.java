/*
 * Click listener for the tip link in AddBankCardActivity, which shows a SimpleTipFragment dialog
 * tagged "tips" through the activity's support fragment manager.
 */
package com.belvinia.jieqianhua.apply;

import android.view.View;

import com.belvinia.jieqianhua.fragments.apply.SimpleTipFragment;

final class TipsClickListener implements View.OnClickListener {
    final AddBankCardActivity activity;

    TipsClickListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SimpleTipFragment fragment = SimpleTipFragment.newInstance();
        // Each click creates a new fragment, so repeated taps can stack dialogs with the same tag.
        fragment.show(activity.getSupportFragmentManager(), "tips");
    }
}
