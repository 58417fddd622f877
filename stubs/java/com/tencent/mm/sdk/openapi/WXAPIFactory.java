package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory, which no registry serves. Its IWXAPI checks with the
 * PackageManager that WeChat (com.tencent.mm) is installed and hands a share on to it as an
 * ACTION_SEND intent for that package: title as EXTRA_SUBJECT, description and link as EXTRA_TEXT,
 * the link also as "webpageUrl", the scene as "scene" and the thumbnail bytes as "thumbData".
 */
public final class WXAPIFactory {
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext(), appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        private boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return isWXAppInstalled();
        }

        @Override
        public boolean sendReq(SendMessageToWX.Req req) {
            if (!isWXAppInstalled() || req == null || req.message == null) {
                return false;
            }
            WXMediaMessage message = req.message;
            String url = message.mediaObject == null ? null : message.mediaObject.webpageUrl;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(WECHAT_PACKAGE);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, message.title);
            intent.putExtra(Intent.EXTRA_TEXT, message.description + "\n" + url);
            intent.putExtra("webpageUrl", url);
            intent.putExtra("scene", req.scene);
            intent.putExtra("transaction", req.transaction);
            intent.putExtra("appId", appId);
            intent.putExtra("thumbData", message.thumbData);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
    }
}
