package com.belvinia.jieqianhua.widget;

/**
 * The cascade popup's twin of UndimUpdateListener: the same per-frame update as the dim listener,
 * run by the animator that restores the window.
 */
final class CascadeUndimUpdateListener extends CascadeDimUpdateListener {

    CascadeUndimUpdateListener(CascadePickerPopupWindow cascadePickerPopupWindow) {
        super(cascadePickerPopupWindow);
    }
}
