package com.belvinia.jieqianhua.fragments.apply;

/**
 * The host activity implements this; the last step calls it so the user data is reloaded.
 */
public interface Refreshable {
    public void refresh();
}
