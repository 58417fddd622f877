/*
 * Receives the position of a tapped notice row; NoticeClickHandler implements it.
 */
package com.belvinia.jieqianhua.fragments.notice;

public interface NoticeItemListener {

    void onItemClick(int position);
}
