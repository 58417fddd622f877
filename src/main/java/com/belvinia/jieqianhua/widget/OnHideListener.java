/*
 * Callback that ScrollTouchListener invokes on each move that asks the AutoHideController target
 * to hide.
 */
package com.belvinia.jieqianhua.widget;

public interface OnHideListener {
    public void onHide ();
}
