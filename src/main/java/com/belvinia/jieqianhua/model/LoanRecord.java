package com.belvinia.jieqianhua.model;

/**
 * One past loan of the history list (an item of GET /loan).
 */
public final class LoanRecord {
    public int amount;
    public int duration;
    public int status;
    public int repaid;
    public String suffix;
    public String lentTime;
}
