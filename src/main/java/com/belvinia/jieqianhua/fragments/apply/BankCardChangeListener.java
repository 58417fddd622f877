/*
 * Host-activity callback fired after the server accepts a new default bank card.
 */
package com.belvinia.jieqianhua.fragments.apply;

public interface BankCardChangeListener {
    public void onDefaultCardChanged();
}
