/*
 * Builds a JSON object describing the device and the installed app: brand, model, build display
 * string, OS release, a fixed platform name, the app's version name and an MD5 hex of the
 * telephony device ID joined with the Android ID. LocationReportCallback uses it as the base of
 * its upload payload.
 */
package com.belvinia.jieqianhua.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {
    public static JSONObject buildDeviceInfo(Context context) throws PackageManager.NameNotFoundException, JSONException {
        JSONObject jsonObject = new JSONObject();
        // If either ID is null, string concatenation inserts the text "null", so the hash is still
        // computed.
        String temp = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId() + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceID = Md5Utils.md5(temp);
        jsonObject.put("deviceBrand", Build.BRAND);
        jsonObject.put("deviceModel", Build.MODEL);
        jsonObject.put("deviceId", deviceID);
        jsonObject.put("deviceVersion", Build.DISPLAY);
        jsonObject.put("sysVersion", Build.VERSION.RELEASE);
        jsonObject.put("sysPlatform", "Android");
        // getPackageInfo is where the declared NameNotFoundException can come from.
        jsonObject.put("jqhVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        return jsonObject;
    }
}
