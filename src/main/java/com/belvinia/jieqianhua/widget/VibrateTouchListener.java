/*
 * Gives each keypad key a vibration on press. The pattern waits 0 ms and then vibrates for 30 ms,
 * and -1 means it does not repeat.
 */
package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

final class VibrateTouchListener implements View.OnTouchListener {
    final KeypadAdapter adapter;

    VibrateTouchListener(KeypadAdapter keypadAdapter) {
        adapter = keypadAdapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Vibrator vibrator = (Vibrator) adapter.context
                    .getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[] { 0, 30 }, -1);
        }
        // Returning false passes the touch on to the grid, so the item click still happens.
        return false;
    }
}
