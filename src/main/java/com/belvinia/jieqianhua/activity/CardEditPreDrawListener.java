/*
 * Before the first draw, moves the sheet view down by its own measured height, so it starts below
 * its laid-out position. It runs once.
 */
package com.belvinia.jieqianhua.activity;

import android.view.ViewTreeObserver;

class CardEditPreDrawListener implements android.view.ViewTreeObserver.OnPreDrawListener {
    final CardEditActivity activity;

    CardEditPreDrawListener(CardEditActivity carditactivity) {
        activity = carditactivity;
    }

    @Override
    public boolean onPreDraw() {
        activity.sheetView.getViewTreeObserver().removeOnPreDrawListener(this);
        int i = activity.sheetView.getMeasuredHeight();
        float f = activity.sheetView.getY();
        activity.sheetView.setY(f + i);
        // Returning false cancels this drawing pass, so the sheet is not drawn at its unshifted
        // position.
        return false;
    }
}
