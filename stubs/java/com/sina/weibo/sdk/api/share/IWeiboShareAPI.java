package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's IWeiboShareAPI, which no registry serves: shares to the Weibo app
 * and reads its answers.
 */
public interface IWeiboShareAPI {
    /** True when Weibo is installed to register with. */
    boolean registerApp();

    /** Gives Weibo's answer carried by intent to handler; false when intent carries none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    /** Whether an installed Weibo client can take share requests. */
    boolean isWeiboAppSupportAPI();

    /** The share API level of the installed Weibo client, -1 when there is none. */
    int getWeiboAppSupportAPI();

    /** Hands the request to the Weibo client; false when there is none. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

    /** Shares through the Weibo client, or through Weibo's web share page when there is none. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
            String token, WeiboAuthListener listener);
}
