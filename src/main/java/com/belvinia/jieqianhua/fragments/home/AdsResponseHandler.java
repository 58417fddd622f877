package com.belvinia.jieqianhua.fragments.home;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.belvinia.jieqianhua.model.Notification;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.ui.DataCallback;

/**
 * Turns the ad-list reply into Notification objects and gives them to the callback registered
 * under model_key_refreshrecommend, which it reaches through the model held by LoadAdsAction. An
 * error sends that callback null. A success with no items sends nothing and leaves adLoaded false,
 * so the next request still goes out.
 */
final class AdsResponseHandler extends ResponseCallback {
	final LoadAdsAction parent;

	AdsResponseHandler(LoadAdsAction parent) {
		this.parent = parent;
	}

	@Override
	public final void onError(String errorMessage, int errorCode) {
		// A null payload is the placeholder case in BannerLoadCallback.
		DataCallback dataCallback = this.parent.model.provider.findDataCallback("model_key_refreshrecommend");
		if (dataCallback != null) {
			dataCallback.onData(null);
		}
	}

	@Override
	public final void onSuccess(JSONObject responseJson) {
		JSONArray adArray = responseJson.optJSONObject("body").optJSONArray("items");
		if (null != adArray && adArray.length() > 0) {
			ArrayList<Notification> ads = new ArrayList<Notification>();
			for (int i = 0; i < adArray.length(); i++) {
				JSONObject jo = adArray.optJSONObject(i);
				Notification ad = new Notification();
				// The org.json opt getters turn a missing key into 0 or an empty string instead of
				// throwing. BannerClickListener later reads imageUrl as the page title and title
				// as the URL.
				ad.type = jo.optInt("id");
				ad.title = jo.optString("advertisementLink");// 图片链接
				ad.content = jo.optString("advertisementImage");// 图片存储地址
				ad.url = jo.optString("action");
				ad.createTime = jo.optLong("actionTime");
				ad.expireTime = jo.optLong("createTime");
				ad.imageUrl = jo.optString("title");
				ads.add(ad);
			}
			DataCallback dataCallback = this.parent.model.provider.findDataCallback("model_key_refreshrecommend");
			if (dataCallback != null) {
				// adLoaded is set only when a receiver exists, so with none found LoadAdsAction
				// will request again.
				this.parent.model.adLoaded = true;
				dataCallback.onData(ads);
			}
		}
	}

	@Override
	public final boolean isToastEnabled() {
		return false;
	}
}
