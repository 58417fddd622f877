package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat SDK's IWXAPI, which no registry serves: registers the app and sends
 * share requests to the WeChat app.
 */
public interface IWXAPI {
    /** True when WeChat is installed to register with. */
    boolean registerApp(String appId);

    /** Hands the request to WeChat; false when WeChat is not installed. */
    boolean sendReq(SendMessageToWX.Req req);
}
