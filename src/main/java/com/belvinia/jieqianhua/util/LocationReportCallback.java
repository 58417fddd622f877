/*
 * Turns a location fix into an upload. For one of three accepted location types it takes
 * DeviceInfo's JSON, adds latitude, longitude and the event key, and posts it to
 * "/collect/user/footpoint" with the stored token. Any exception while building or sending shows a
 * permission hint toast.
 */
package com.belvinia.jieqianhua.util;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.widget.ToastUtil;

import org.json.JSONObject;

/**
 * @usage 定位结果回调，上报位置信息
 */
final class LocationReportCallback implements LocationCallback {
    final String eventKey;
    final Activity activity;

    LocationReportCallback(Activity activity, String eventKey) {
        this.activity = activity;
        this.eventKey = eventKey;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        if (location != null) {
            // Only the three type codes checked below count as a usable fix; a null location or
            // any other code is dropped without a message.
            final int locType = location.getLocType();
            // 判断是否有效定位
            if (locType == 61 || locType == 161 || locType == 66) {
                // 有效的位置信息，进行位置信息上传
                try {
                    // This can throw when phone-state access is denied or the package lookup
                    // fails; the catch below turns that into the toast.
                    JSONObject jsonObject = DeviceInfo.buildDeviceInfo(activity);
                    jsonObject.put("locationLat", location.getLatitude());
                    jsonObject.put("locationLong", location.getLongitude());
                    jsonObject.put("eventKey", eventKey);
                    final String token = UserPrefs.getToken(activity);
                    final String requestUrl = "/collect/user/footpoint";
                    ApiRequests.postWithTokenLoading(activity, requestUrl, jsonObject, token, null, false);
                } catch (Exception e) {
                    ToastUtil.showToast(activity, "设备信息获取异常，请检查权限是否打开");
                }
            }
        }
    }
}
