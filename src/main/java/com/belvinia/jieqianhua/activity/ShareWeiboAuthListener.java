package com.belvinia.jieqianhua.activity;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Weibo sign-in of the auth share request: keeps the token where ShareActivity.sendAuthMessage
 * reads it (preferences "com_weibo_sdk_android": uid, access_token, expires_in as the expiry in ms).
 */
class ShareWeiboAuthListener implements WeiboAuthListener {
    final ShareActivity activity;

    ShareWeiboAuthListener(ShareActivity shareactivity) {
        activity = shareactivity;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
        activity.getApplicationContext().getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit()
                .putString("uid", token.getUid())
                .putString("access_token", token.getToken())
                .putLong("expires_in", token.getExpiresTime())
                .commit();
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }

    @Override
    public void onCancel() {
    }
}
