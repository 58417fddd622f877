package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's TextObject, which no registry serves: the text of a Weibo share.
 */
public class TextObject {
    public String text;
}
