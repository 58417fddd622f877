/*
 * Lets the user share the app's link page to Weibo, QQ, WeChat chats or WeChat Moments, and can
 * save a bitmap into the system gallery. onCreate creates and registers the Weibo, QQ and WeChat
 * clients and makes this activity the click listener for all four share icons. onClick checks that
 * the QQ or WeChat package is installed, then calls the matching shareTo method. Each share builds
 * a fresh message with a millisecond transaction id. Weibo results come back through
 * handleWeiboResponse into onResponse. The QQ path checks a parameter Bundle, then either hands it
 * to the installed QQ client or opens a web jump page.
 */
package com.belvinia.jieqianhua.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.config.ApiUrls;
import com.belvinia.jieqianhua.util.ImageUtil;
import com.belvinia.jieqianhua.widget.ToastUtil;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements IWeiboHandler.Response so that handleWeiboResponse, called from onCreate and
 * onNewIntent, can deliver share outcomes to onResponse.
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener,
		IWeiboHandler.Response {
	private ImageView imgWeibo;
	private ImageView imgQQ;
	private ImageView imgWechat;
	private ImageView imgMoments;

	/**
	 * Created and registered in onCreate and used by both Weibo send paths and by onNewIntent, so
	 * none of these may run before onCreate.
	 */
	private IWeiboShareAPI mWeiboShareAPI;
	/**
	 * Only read in shareToQQ, through its chain of nested fields, to get the object passed to the
	 * QQ share helper.
	 */
	private Tencent mTencent;
	/**
	 * Shared by shareToWechat and shareToMoments, which differ only in the target scene.
	 */
	private IWXAPI api;

	/**
	 * Package name checked in onClick before both the WeChat chat share and the Moments share.
	 */
	private String pakName = "com.tencent.mm";
	private String qqPak = "com.tencent.mobileqq";

	/**
	 * Receives every validation error raised in shareToQQ and is also passed into the QQ share and
	 * image callbacks.
	 */
	IUiListener qqShareListener = new ShareUiListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		// Registration has to come before handleWeiboResponse. A response is read from the launch
		// intent only on recreation; otherwise it arrives through onNewIntent.
		mWeiboShareAPI.registerApp();
		if (savedInstanceState != null) {
			mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}

		imgWeibo = (ImageView) findViewById(R.id.share_img_weibo);
		imgQQ = (ImageView) findViewById(R.id.share_img_qq);
		imgWechat = (ImageView) findViewById(R.id.share_img_wechat);
		imgMoments = (ImageView) findViewById(R.id.share_img_moments);

		imgWeibo.setOnClickListener(this);
		imgQQ.setOnClickListener(this);
		imgWechat.setOnClickListener(this);
		imgMoments.setOnClickListener(this);

		mToolBarHelper.setTitle(R.string.share);
		mToolBarHelper.setMenuVisible(false);
		mToolBarHelper.setBackVisible(true);

		// A long press on the QR image is handled by ShareQrLongClickListener, which is given this
		// activity.
		findViewById(R.id.share_img_qr).setOnLongClickListener(new ShareQrLongClickListener(this));

		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

		api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
		// Registers with the same id passed to createWXAPI; shareToWechat and shareToMoments send
		// through this registered client.
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	/**
	 * 创建文本消息对象。
	 */
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		// The same slogan is repeated as the WeChat description and the QQ summary, so a wording
		// change must be made in all three places.
		textObject.text = "借钱花 | 无需信用卡，不用繁杂审核授信，放款快速，安全可靠，借钱就是这么简单";
		return textObject;
	}
	/**
	 * 创建多媒体（网页）消息对象。
	 *
	 *
	 * @return 多媒体（网页）消息对象。
	 */
	private WebpageObject getWebpageObj() {
		WebpageObject mediaObject = new WebpageObject();
		// A new GUID on each call, so no two Weibo messages built here share an identifier.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = "借钱花";
		mediaObject.description = "随时随地，想借就借";
		// Decoded from the drawable on every call rather than cached; getWechatMessage decodes the
		// same drawable again.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_img_icon);
		mediaObject.setThumbImage(bitmap);
		mediaObject.actionUrl = ApiUrls.MOBILE_HOST;
		return mediaObject;
	}

	/**
	 * 创建多媒体（网页）消息对象。
	 *
	 * @return 多媒体（网页）消息对象。
	 */
	private WXMediaMessage getWechatMessage() {
		WXWebpageObject wxMediaObject = new WXWebpageObject();
		wxMediaObject.webpageUrl = ApiUrls.MOBILE_HOST;
		WXMediaMessage mediaMessage = new WXMediaMessage(wxMediaObject);
		mediaMessage.title = "借钱花";
		mediaMessage.description = "借钱花 | 无需信用卡，不用繁杂审核授信，放款快速，安全可靠，借钱就是这么简单";
		// Converted with ImageUtil.bitmapToBytes, because the WeChat message carries the thumbnail
		// as a byte array.
		mediaMessage.thumbData = ImageUtil.bitmapToBytes(BitmapFactory.decodeResource(getResources(), R.drawable.share_img_icon));
		return mediaMessage;
	}

	/**
	 * 创建微博分享请求。
	 * @return 微博分享请求。
	 */
	private SendMultiMessageToWeiboRequest getWeiboMessage() {
		// Builds the same request as sendClientMessage, but this one is only passed to the
		// auth-based sendRequest in sendAuthMessage.
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = getTextObj();
		weiboMessage.mediaObject = getWebpageObj();
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds as text, so two requests built in the same millisecond
		// get the same transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		return request;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo SDK reads the returned intent and calls onResponse on this activity.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Only OK, cancel and fail produce a toast; any other error code falls through silently.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			ToastUtil.show(getApplicationContext(), getString(R.string.weibosdk_demo_toast_share_success));
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			ToastUtil.show(getApplicationContext(), getString(R.string.weibosdk_demo_toast_share_canceled));
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			ToastUtil.show(getApplicationContext(), getString(R.string.weibosdk_demo_toast_share_failed) );
			break;
		}
	}

	public boolean checkInstallation(String pakName) {
		try {
			// Succeeds when the package is installed. The GET_ACTIVITIES detail is requested but
			// not used; the method returns false only on NameNotFoundException.
			getPackageManager().getPackageInfo(pakName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * Errors are only printed, and a failed write stops before insertImage and the scan broadcast.
	 * Static, so callers outside this activity can use it.
	 */
	public static void saveImageToGallery(Context context, Bitmap bmp, File file, String fileName) {
		// No directory is created, so a missing parent directory raises FileNotFoundException and
		// the method returns before touching the gallery.
		File mFile = new File(file, fileName);
		try (FileOutputStream fos = new FileOutputStream(mFile)) {
			// Written as PNG, which is lossless, so the quality value 100 has no effect;
			// try-with-resources closes the stream on success and on failure.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// 把文件插入到系统图库
		try {
			// Adds the written file to MediaStore with fileName as its title; a failure here is
			// only printed and the scan broadcast is still sent.
			MediaStore.Images.Media.insertImage(context.getContentResolver(), mFile.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// 最后通知图库更新
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mFile.getAbsolutePath())));
	}

	/**
	 * 第三方应用发送验证微博授权消息请求。
	 *
	 */
	private void sendAuthMessage() {
		// Carries the app key, redirect URL and scope list that Weibo uses when it must authorise
		// through its own flow instead of the installed client.
		AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        Context context = getApplicationContext();
        Oauth2AccessToken token;
        // The token stays null only when there is no application context, and then an empty string
        // is passed as the token.
        if (context == null) {
            token = null;
        } else {
            token = new Oauth2AccessToken();
            // Reads uid, access_token and expires_in from the "com_weibo_sdk_android" preferences;
            // missing keys give empty strings and 0.
            SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
            token.setUid(pref.getString("uid", ""));
            token.setToken(pref.getString("access_token", ""));
            token.setExpiresTime(pref.getLong("expires_in", 0));
        }
        String token2 = "";
        if (token != null) {
            token2 = token.getToken();
        }
		// Sends the prebuilt request with the stored token string, which may be empty, and a
		// ShareWeiboAuthListener bound to this activity.
		mWeiboShareAPI.sendRequest(ShareActivity.this, getWeiboMessage(), authInfo, token2, new ShareWeiboAuthListener(this));
	}

	/**
	 * 第三方应用发送请求消息到微博，唤起微博分享界面。
	 *
	 */
	private void sendClientMessage() {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = getTextObj();
		weiboMessage.mediaObject = getWebpageObj();
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		mWeiboShareAPI.sendRequest(ShareActivity.this, request);
	}

	private void shareToWeibo() {
		// The direct client request is used only when the installed Weibo reports API support of
		// 10351 or higher; for example, 10350 falls back to sendAuthMessage.
		if (mWeiboShareAPI.isWeiboAppSupportAPI() && mWeiboShareAPI.getWeiboAppSupportAPI() >= 10351 /* ApiUtils.BUILD_INT_VER_2_2 */) {
			sendClientMessage();
		} else {
			sendAuthMessage();
		}
	}

	private void shareToWechat() {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = getWechatMessage();
		// WXSceneSession sends to a chat; shareToMoments builds the same request but uses
		// WXSceneTimeline.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	private void shareToMoments() {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = getWechatMessage();
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	private void shareToQQ() {
		final Bundle params = new Bundle();
		// req_type 1 makes the switch below set qqShare.k to "1" and skips the type 5 and type 6
		// checks.
		params.putInt("req_type", 1);
		params.putString("title", "借钱花");
		params.putString("appName", "借钱花");
		params.putString("summary", "借钱花 | 无需信用卡，不用繁杂审核授信，放款快速，安全可靠，借钱就是这么简单");
		params.putString("targetUrl", ApiUrls.MOBILE_HOST);
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add("http://www.app.example/static/image/defoult/head_logo.png");
		params.putStringArrayList("imageUrl", imageUrls);

		// QQ SDK 的分享流程：参数校验后交给手Q，未安装手Q时打开网页跳转
		com.tencent.connect.b.n token = mTencent.a.a;
		com.tencent.connect.c.a_2 qqShare = new com.tencent.connect.c.a_2(token);
		com.tencent.open.a.l.c("openSDK_LOG.QQShare", "shareToQQ() -- start.");
		String imageUrl = params.getString("imageUrl");
		String title = params.getString("title");
		String summary = params.getString("summary");
		String targetUrl = params.getString("targetUrl");
		String imageLocalUrl = params.getString("imageLocalUrl");
		int type = params.getInt("req_type", 1);
		com.tencent.open.a.l.c("openSDK_LOG.QQShare", "shareToQQ -- type: " + type);
		switch (type) {
		case 1:
			qqShare.k = "1";
			break;
		case 2:
			qqShare.k = "3";
			break;
		case 5:
			qqShare.k = "2";
			break;
		case 6:
			qqShare.k = "4";
			break;
		default:
			break;
		}
		// For type 6, a negative result from the "5.0.0" call ends with error -15. Otherwise
		// targetUrl is rebuilt from qqShare.b.a and written back into params.
		if (type == 6) {
			if (com.tencent.open.d.o.b(this, "5.0.0") < 0) {
				qqShareListener.onError(new UiError(-15, "手Q版本过低，应用分享只支持手Q5.0及其以上版本", null));
				com.tencent.open.a.l.d("openSDK_LOG.QQShare", "shareToQQ, app share is not support below qq5.0.");
				com.tencent.open.b.d.a();
				com.tencent.open.b.d.a(1, "SHARE_CHECK_SDK", "1000", qqShare.b.a, "0",
						Long.valueOf(SystemClock.elapsedRealtime()), "shareToQQ, app share is not support below qq5.0.");
				return;
			}
			targetUrl = String.format("http://fusion.qq.com/cgi-bin/qzapps/unified_jump?appid=%1$s&from=%2$s&isOpenAppID=1",
					qqShare.b.a, "mqq");
			params.putString("targetUrl", targetUrl);
		}
		// Each failed check follows the same pattern: it reports a UiError to qqShareListener,
		// logs, calls both d.a report methods and returns before anything is sent.
		if (!com.tencent.open.d.t.a() && com.tencent.open.d.o.b(this, "4.5.0") < 0) {
			qqShareListener.onError(new UiError(-6, "分享图片失败，检测不到SD卡!", null));
			com.tencent.open.a.l.d("openSDK_LOG.QQShare", "shareToQQ sdcard is null--end");
			com.tencent.open.b.d.a();
			com.tencent.open.b.d.a(1, "SHARE_CHECK_SDK", "1000", qqShare.b.a, "0",
					Long.valueOf(SystemClock.elapsedRealtime()), "shareToQQ sdcard is null");
			return;
		}
		// Type 5 is the only type that checks imageLocalUrl, and it is exempt from the targetUrl
		// and title checks below.
		if (type == 5) {
			if (com.tencent.open.d.o.b(this, "4.3.0") < 0) {
				qqShareListener.onError(new UiError(-6, "低版本手Q不支持该项功能!", null));
				com.tencent.open.a.l.d("openSDK_LOG.QQShare", "shareToQQ, version below 4.3 is not support.");
				com.tencent.open.b.d.a();
				com.tencent.open.b.d.a(1, "SHARE_CHECK_SDK", "1000", qqShare.b.a, "0",
						Long.valueOf(SystemClock.elapsedRealtime()), "shareToQQ, version below 4.3 is not support.");
				return;
			}
			if (!com.tencent.open.d.t.g(imageLocalUrl)) {
				qqShareListener.onError(new UiError(-6, "非法的图片地址!", null));
				com.tencent.open.a.l.d("openSDK_LOG.QQShare", "shareToQQ -- error: 非法的图片地址!");
				com.tencent.open.b.d.a();
				com.tencent.open.b.d.a(1, "SHARE_CHECK_SDK", "1000", qqShare.b.a, "0",
						Long.valueOf(SystemClock.elapsedRealtime()), "非法的图片地址!");
				return;
			}
		}
		if (type != 5) {
			if (TextUtils.isEmpty(targetUrl) || !targetUrl.startsWith("http://") && !targetUrl.startsWith("https://")) {
				qqShareListener.onError(new UiError(-6, "传入参数有误!", null));
				com.tencent.open.a.l.d("openSDK_LOG.QQShare", "shareToQQ, targetUrl is empty or illegal..");
				com.tencent.open.b.d.a();
				com.tencent.open.b.d.a(1, "SHARE_CHECK_SDK", "1000", qqShare.b.a, "0",
						Long.valueOf(SystemClock.elapsedRealtime()), "shareToQQ, targetUrl is empty or illegal..");
				return;
			}
			if (TextUtils.isEmpty(title)) {
				qqShareListener.onError(new UiError(-6, "title不能为空!", null));
				com.tencent.open.a.l.d("openSDK_LOG.QQShare", "shareToQQ, title is empty.");
				com.tencent.open.b.d.a();
				com.tencent.open.b.d.a(1, "SHARE_CHECK_SDK", "1000", qqShare.b.a, "0",
						Long.valueOf(SystemClock.elapsedRealtime()), "shareToQQ, title is empty.");
				return;
			}
		}
		// A non-empty imageUrl passes if it is an http or https address or an existing local file
		// path; an empty one passes.
		if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")
				&& !new File(imageUrl).exists()) {
			qqShareListener.onError(new UiError(-6, "非法的图片地址!", null));
			com.tencent.open.a.l.d("openSDK_LOG.QQShare", " shareToQQ, image url is emprty or illegal.");
			com.tencent.open.b.d.a();
			com.tencent.open.b.d.a(1, "SHARE_CHECK_SDK", "1000", qqShare.b.a, "0",
					Long.valueOf(SystemClock.elapsedRealtime()), "shareToQQ, image url is emprty or illegal.");
			return;
		}
		// Over-long values are replaced in params, not in the local variables. The mobile branch
		// reads title and summary back from params, so it sees the values cut to 45 or 60
		// characters.
		if (!TextUtils.isEmpty(title) && title.length() > 45) {
			params.putString("title", com.tencent.open.d.t.a(title, 45));
		}
		if (!TextUtils.isEmpty(summary) && summary.length() > 60) {
			params.putString("summary", com.tencent.open.d.t.a(summary, 60));
		}
		// When t.a(this) is true, the Bundle goes to the installed QQ client; otherwise the else
		// branch opens a web jump page.
		if (com.tencent.open.d.t.a(this)) {
			com.tencent.open.a.l.c("openSDK_LOG", "shareToMobileQQ() -- start.");
			String mobileImageUrl = params.getString("imageUrl");
			String mobileTitle = params.getString("title");
			String mobileSummary = params.getString("summary");
			com.tencent.open.a.l.b("openSDK_LOG.QQShare", "shareToMobileQQ -- imageUrl: " + mobileImageUrl);
			// With no image, params go straight to qqShare.a. With an image, t.f decides between
			// the load path and the compress path, and each path depends on the "4.3.0" result.
			if (!TextUtils.isEmpty(mobileImageUrl)) {
				if (com.tencent.open.d.t.f(mobileImageUrl)) {
					// An image with neither title nor summary is rejected here, and no share call
					// follows.
					if (TextUtils.isEmpty(mobileTitle) && TextUtils.isEmpty(mobileSummary)) {
						if (qqShareListener != null) {
							qqShareListener.onError(new UiError(-6, "分享图片失败，检测不到SD卡!", null));
							com.tencent.open.a.l.d("openSDK_LOG.QQShare", "分享图片失败，检测不到SD卡!");
						}
						com.tencent.open.b.d.a();
						com.tencent.open.b.d.a(1, "SHARE_CHECK_SDK", "1000", qqShare.b.a, "0",
								Long.valueOf(SystemClock.elapsedRealtime()), "分享图片失败，检测不到SD卡!");
					} else {
						// When the "4.3.0" call is negative, the image URL and callback are set on
						// imageLoader, whose Runnable f runs on a new thread; the callback gets 2
						// at once when t.a() is false.
						if (com.tencent.open.d.o.b(this, "4.3.0") < 0) {
							com.tencent.open.d.a_2 imageLoader = new com.tencent.open.d.a_2(this);
							com.tencent.open.d.d loadCallback = new com.tencent.connect.c.b_2(qqShare, params, mobileTitle,
									mobileSummary, qqShareListener, this);
							com.tencent.open.a.l.a("AsynLoadImg", "--save---");
							if (mobileImageUrl != null && !mobileImageUrl.equals("")) {
								if (!com.tencent.open.d.t.a()) {
									loadCallback.a(2, null);
								} else {
									// This static directory path is set before the thread starts.
									com.tencent.open.d.a_2.c = Environment.getExternalStorageDirectory() + "/tmp/";
									imageLoader.d = System.currentTimeMillis();
									imageLoader.a = mobileImageUrl;
									imageLoader.b = loadCallback;
									Runnable saveTask = imageLoader.f;
									new Thread(saveTask).start();
								}
							} else {
								loadCallback.a(1, null);
							}
						} else {
							qqShare.a(this, params, qqShareListener);
						}
						com.tencent.open.a.l.c("openSDK_LOG", "shareToMobileQQ() -- end");
					}
				} else {
					// imageUrl is removed from params before either hand-off; the compress task
					// gets the address through mobileImageUrl.
					params.putString("imageUrl", null);
					if (com.tencent.open.d.o.b(this, "4.3.0") >= 0) {
						com.tencent.open.a.l.b("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is > 4.3.0 ");
						com.tencent.open.d.d compressCallback = new com.tencent.connect.c.c(qqShare, params, mobileTitle,
								mobileSummary, qqShareListener, this);
						com.tencent.open.a.l.b("AsynScaleCompressImage", "scaleCompressImage");
						if (TextUtils.isEmpty(mobileImageUrl)) {
							// The callback gets 1 for an empty URL and 2 when t.a() is false; only
							// otherwise does compressTask start on a new thread.
							compressCallback.a(1, null);
						} else if (!com.tencent.open.d.t.a()) {
							compressCallback.a(2, null);
						} else {
							Looper mainLooper = getMainLooper();
							// Built on the main Looper and given compressCallback, while
							// compressTask itself runs on the new thread.
							com.tencent.connect.c.e compressHandler = new com.tencent.connect.c.e(mainLooper, compressCallback);
							com.tencent.connect.c.f compressTask = new com.tencent.connect.c.f(mobileImageUrl, compressHandler);
							new Thread(compressTask).start();
						}
					} else {
						com.tencent.open.a.l.b("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is < 4.3.0 ");
						qqShare.a(this, params, qqShareListener);
					}
					com.tencent.open.a.l.c("openSDK_LOG", "shareToMobileQQ() -- end");
				}
			} else {
				qqShare.a(this, params, qqShareListener);
				com.tencent.open.a.l.c("openSDK_LOG", "shareToMobileQQ() -- end");
			}
		} else {
			// The web path sends format, OS release, device model, SDK level and the fixed sdkv
			// and sdkp values as query parameters.
			Bundle jumpParams = new Bundle();
			jumpParams.putString("format", "json");
			jumpParams.putString("status_os", Build.VERSION.RELEASE);
			jumpParams.putString("status_machine", Build.MODEL);
			jumpParams.putString("status_version", Build.VERSION.SDK);
			jumpParams.putString("sdkv", "2.9");
			jumpParams.putString("sdkp", "a");
			if (qqShare.b != null) {
				com.tencent.connect.b.n shareToken = qqShare.b;
				// Token fields are added only when qqShare.b.b is non-null and the current time is
				// before qqShare.b.d.
				if (shareToken.b != null && System.currentTimeMillis() < shareToken.d) {
					jumpParams.putString("access_token", qqShare.b.b);
					jumpParams.putString("oauth_consumer_key", qqShare.b.a);
					jumpParams.putString("openid", qqShare.b.c);
					jumpParams.putString("appid_for_getting_config", qqShare.b.a);
				}
			}
			SharedPreferences pfStore = com.tencent.open.d.e.a().getSharedPreferences("pfStore", 0);
			// pf is either built from the a_2 static fields or read from the "pfStore"
			// preferences, defaulting to "openmobile_android".
			if (com.tencent.connect.common.a_2.j) {
				jumpParams.putString("pf", "desktop_m_qq-" + com.tencent.connect.common.a_2.h + "-android-"
						+ com.tencent.connect.common.a_2.g + "-" + com.tencent.connect.common.a_2.i);
			} else {
				jumpParams.putString("pf", pfStore.getString("pf", "openmobile_android"));
			}
			StringBuilder builder = new StringBuilder();
			if (!TextUtils.isEmpty("")) {
				jumpParams.putString("need_version", "");
			}
			// t.a(jumpParams) supplies the query string. The full URL and qqShare.b go to
			// com.tencent.open.a_2, which is then shown.
			String jumpUrl = builder.append("http://openmobile.qq.com/oauth2.0/m_jump_by_version?")
					.append(com.tencent.open.d.t.a(jumpParams)).toString();
			com.tencent.connect.b.n dialogToken = qqShare.b;
			new com.tencent.open.a_2(this, "", jumpUrl, dialogToken).show();
		}
		com.tencent.open.a.l.c("openSDK_LOG.QQShare", "shareToQQ() -- end.");
	}

	@Override
	public void onClick(View v) {
		// The QQ and WeChat targets toast and stop when their package is missing. Weibo has no
		// such check; shareToWeibo chooses between the client request and the auth request itself.
		switch (v.getId()) {
		case R.id.share_img_weibo:
			shareToWeibo();
			break;
		case R.id.share_img_qq:
			if (!checkInstallation(qqPak)) {
				ToastUtil.show(this, "应用程序未安装");
				return;
			}
			shareToQQ();
			break;
		case R.id.share_img_wechat:
			if (!checkInstallation(pakName)) {
				ToastUtil.show(this, "应用程序未安装");
				return;
			}
			shareToWechat();
			break;
		case R.id.share_img_moments:
			if (!checkInstallation(pakName)) {
				ToastUtil.show(this, "应用程序未安装");
				return;
			}
			shareToMoments();
			break;
		default:
			break;
		}
	}
}
