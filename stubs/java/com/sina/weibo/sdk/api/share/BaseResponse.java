package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's BaseResponse, which no registry serves: Weibo's answer to a share,
 * errCode being one of WBConstants.ErrorCode.
 */
public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
