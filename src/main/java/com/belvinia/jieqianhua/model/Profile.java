/*
 * Plain data holder for a code, name, type, level, limit and count.
 */
package com.belvinia.jieqianhua.model;

public final class Profile {
    public int type;
    public String code;
    public int limit;
    public int count;
    public int level;
    public String name;
}
