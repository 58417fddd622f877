/*
 * Receives the wheel index chosen when the WheelPopupWindow confirm button is tapped.
 */
package com.belvinia.jieqianhua.widget;

public interface OnWheelSelectListener {
    public void onSelect(int index);
}
