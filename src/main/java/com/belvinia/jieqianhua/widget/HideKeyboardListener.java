/*
 * Click handler that hides the custom CardKeyboard by setting it GONE, which also removes it from
 * the layout.
 */
package com.belvinia.jieqianhua.widget;

import android.view.View;

final class HideKeyboardListener implements View.OnClickListener {
    final CardKeyboard keyboard;

    HideKeyboardListener(CardKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final void onClick(View view) {
        keyboard.setVisibility(View.GONE);
    }
}
