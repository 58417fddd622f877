/*
 * Plain data holder for one transaction's title, amount, state, remark and four timestamps.
 */
package com.belvinia.jieqianhua.model;

public final class Transaction {
    public String title;
    public long amount;
    public int state;
    public String remark;
    public long createTime;
    public long updateTime;
    public long dueTime;
    public long payTime;
}
