package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's WeiboShareSDK, which no registry serves. Its IWeiboShareAPI checks
 * with the PackageManager that Weibo (com.sina.weibo) is installed (an installed client counts as
 * supporting the current share API) and hands a share on to it as an ACTION_SEND intent for that
 * package: title as EXTRA_SUBJECT, text and link as EXTRA_TEXT, the link also as "actionUrl", the
 * thumbnail bytes as "thumbData", the transaction as "_weibo_transaction". Weibo answers by starting
 * the app again with "_weibo_resp_errcode" (and "_weibo_resp_errstr", "_weibo_transaction"), which
 * handleWeiboResponse reads. With no client, the auth request opens Weibo's web share page in the
 * browser and tells the listener onCancel, as no sign-in took place here (no sign-in server is
 * rebuilt).
 */
public final class WeiboShareSDK {
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    /** The share API level an installed client is taken to support. */
    static final int SUPPORTED_API = 10352;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Api(context.getApplicationContext(), appKey);
    }

    private static final class Api implements IWeiboShareAPI {
        private final Context context;
        private final String appKey;

        Api(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        private boolean isWeiboAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean registerApp() {
            return isWeiboAppInstalled();
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !intent.hasExtra("_weibo_resp_errcode")) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra("_weibo_resp_errcode", -1);
            response.errMsg = intent.getStringExtra("_weibo_resp_errstr");
            response.transaction = intent.getStringExtra("_weibo_transaction");
            handler.onResponse(response);
            return true;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return isWeiboAppInstalled();
        }

        @Override
        public int getWeiboAppSupportAPI() {
            return isWeiboAppInstalled() ? SUPPORTED_API : -1;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            if (!isWeiboAppInstalled() || request == null || request.multiMessage == null) {
                return false;
            }
            WeiboMultiMessage message = request.multiMessage;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(WEIBO_PACKAGE);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text(message));
            if (message.mediaObject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, message.mediaObject.title);
                intent.putExtra("actionUrl", message.mediaObject.actionUrl);
                intent.putExtra("thumbData", message.mediaObject.thumbData);
            }
            intent.putExtra("_weibo_transaction", request.transaction);
            intent.putExtra("_weibo_appKey", appKey);
            try {
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request,
                AuthInfo authInfo, String token, WeiboAuthListener listener) {
            if (isWeiboAppInstalled()) {
                return sendRequest(activity, request);
            }
            if (request == null || request.multiMessage == null) {
                return false;
            }
            WeiboMultiMessage message = request.multiMessage;
            String link = message.mediaObject == null ? "" : message.mediaObject.actionUrl;
            Uri page = Uri.parse("https://service.weibo.com/share/share.php").buildUpon()
                    .appendQueryParameter("url", link)
                    .appendQueryParameter("title", message.textObject == null ? "" : message.textObject.text)
                    .appendQueryParameter("appkey", authInfo.getAppKey())
                    .build();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
            } catch (ActivityNotFoundException e) {
                return false;
            } finally {
                if (listener != null) {
                    listener.onCancel();
                }
            }
            return true;
        }

        private static String text(WeiboMultiMessage message) {
            StringBuilder text = new StringBuilder();
            if (message.textObject != null && message.textObject.text != null) {
                text.append(message.textObject.text);
            }
            if (message.mediaObject != null && message.mediaObject.actionUrl != null) {
                text.append(text.length() > 0 ? "\n" : "").append(message.mediaObject.actionUrl);
            }
            return text.toString();
        }
    }
}
