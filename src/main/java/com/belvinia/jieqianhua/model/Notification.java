/*
 * Plain holder for one notification's text, links, image, timestamps and type, with no behavior.
 */
package com.belvinia.jieqianhua.model;

public final class Notification {
    public String content;
    public String title;
    public String url;
    public String imageUrl;
    public long expireTime;
    public long createTime;

    public int type;
}
