package com.belvinia.jieqianhua.widget;

/**
 * Told the province and city indices chosen in CascadePickerPopupWindow.
 */
public interface BankSelectListener {
    public void onCityPicked(int provinceIndex, int cityIndex);
}
