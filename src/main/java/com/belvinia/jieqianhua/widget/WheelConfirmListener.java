/*
 * Confirm button handler for WheelPopupWindow. It reports the wheel's current index to
 * selectListener if one is set, then dismisses the popup, which also restores the window alpha.
 */
package com.belvinia.jieqianhua.widget;

import android.view.View;

final class WheelConfirmListener implements View.OnClickListener {
    final WheelPopupWindow popup;

    WheelConfirmListener(WheelPopupWindow wheelPopupWindow) {
        popup = wheelPopupWindow;
    }

    @Override
    public final void onClick(View v) {
        if (popup.selectListener != null) {
            popup.selectListener.onSelect (
                    popup.wheelView.getCurrentItem ());
        }
        popup.dismiss ();
    }
}
