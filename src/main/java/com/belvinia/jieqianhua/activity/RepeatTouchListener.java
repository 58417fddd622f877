/*
 * Press-and-hold stepping for SubmitLoanActivity's amount and duration plus and minus buttons. A
 * press steps the matching seek bar once immediately, again after initialDelay, and then every
 * repeatInterval until release or cancel. pressedView records the held button, and RepeatRunnable
 * reads it through performRepeatAction.
 */
package com.belvinia.jieqianhua.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.belvinia.jieqianhua.R;

class RepeatTouchListener implements android.view.View.OnTouchListener {
    final SubmitLoanActivity activity;
    Handler handler;
    private int initialDelay;
    int repeatInterval;
    private Runnable repeatRunnable;
    private View pressedView;

    RepeatTouchListener(SubmitLoanActivity submitloanactivity) {
        activity = submitloanactivity;
        handler = new Handler();
        // Times are in milliseconds. Held for just over 1000 ms, a button steps at 0, 400, 500,
        // 600, 700, 800, 900 and 1000, eight steps in all.
        initialDelay = 400;
        repeatInterval = 100;
        repeatRunnable = new RepeatRunnable(this);
    }

    /**
     * Does nothing when no button is held. SeekBar clamps the progress to its range, so holding at
     * a limit leaves the value there.
     */
    void performRepeatAction() {
        if (pressedView != null) {
            switch (pressedView.getId()) {
                case R.id.amount_plus:
                    activity.amountSeekBar.setProgress(1 + activity.amountSeekBar.getProgress());
                    return;

                case R.id.amount_minus:
                    activity.amountSeekBar.setProgress(-1 + activity.amountSeekBar.getProgress());
                    break;

                case R.id.duration_plus:
                    activity.durationSeekBar.setProgress(1 + activity.durationSeekBar.getProgress());
                    return;

                case R.id.duration_minus:
                    activity.durationSeekBar.setProgress(-1 + activity.durationSeekBar.getProgress());
                    break;
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            default:
                // Moves and other actions are not consumed; only DOWN, UP and CANCEL return true.
                return false;

            case MotionEvent.ACTION_DOWN:
                pressedView = view;
                // Clears any tick left from an earlier press so that two repeat chains never run
                // together.
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelay);
                performRepeatAction();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel stops the chain before pressedView is cleared.
                handler.removeCallbacks(repeatRunnable);
                pressedView = null;
                break;
        }
        return true;
    }
}
