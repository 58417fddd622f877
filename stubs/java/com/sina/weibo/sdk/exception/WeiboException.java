package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Weibo SDK's WeiboException, which no registry serves: a failed Weibo call.
 */
public class WeiboException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public WeiboException(String message) {
        super(message);
    }
}
