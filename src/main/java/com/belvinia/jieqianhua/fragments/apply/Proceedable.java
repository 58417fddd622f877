package com.belvinia.jieqianhua.fragments.apply;

/**
 * The host activity implements this; a step calls it once its data is accepted by the server.
 */
public interface Proceedable {
    public void proceed();
}
