package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's IWeiboHandler, which no registry serves: the handler of Weibo's
 * answers.
 */
public interface IWeiboHandler {
    /** Receives Weibo's answer to a share. */
    interface Response {
        void onResponse(BaseResponse response);
    }
}
