/*
 * Scroll listener that calls AutoHideController.showView when the list is at its first item, or
 * when a fling moves the first visible item further down the list. Between calls it keeps the last
 * first item and the latest scroll state.
 */
package com.belvinia.jieqianhua.widget;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final AutoHideController controller;

    int lastFirstVisibleItem;
    int scrollState;

    ListScrollListener(AutoHideController controller) {
        this.controller = controller;
        lastFirstVisibleItem = 0;
        scrollState = 0;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Worked case: going from first item 3 to 5 during a fling shows the view, while the same
        // move during a drag does nothing.
        if (firstVisibleItem == 0) {
            this.controller.showView ();
        }
        if (firstVisibleItem > 0) {
            if (firstVisibleItem > this.lastFirstVisibleItem) {
                if (this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
                    this.controller.showView ();
            }
        }
        this.lastFirstVisibleItem = firstVisibleItem;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }
}
