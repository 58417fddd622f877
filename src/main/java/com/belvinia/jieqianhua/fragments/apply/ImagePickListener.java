/*
 * Host-activity callback to begin an image pick, flagged for card picks.
 */
package com.belvinia.jieqianhua.fragments.apply;

public interface ImagePickListener {
    public void onPick(boolean isCardPick);
}
