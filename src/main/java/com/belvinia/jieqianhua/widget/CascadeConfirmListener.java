/*
 * Handles the popup's confirm button: it reads each wheel's current index, passes both to
 * selectListener when one is set, and dismisses the popup either way.
 */
package com.belvinia.jieqianhua.widget;

import android.view.View;

/**
 * Reports both wheels' indices, then closes the popup.
 */
final class CascadeConfirmListener implements View.OnClickListener {
    final CascadePickerPopupWindow popup;

    CascadeConfirmListener(CascadePickerPopupWindow cascadePickerPopupWindow) {
        popup = cascadePickerPopupWindow;
    }

    @Override
    public final void onClick(View v) {
        if (popup.selectListener != null) {
            popup.selectListener.onCityPicked(popup.provinceWheel.getCurrentItem(),
                    popup.cityWheel.getCurrentItem());
        }
        popup.dismiss();
    }
}
