package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's SendMessageToWX, which no registry serves: the request that shares
 * a message to a chat or to Moments.
 */
public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    /** A share request; scene chooses chat or Moments. */
    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
