/*
 * Posts the string returned by FMAgent.a() as {"blackBox": value} to "/user/risk/fraud/" plus the
 * given id, sending the stored user token with the request. No callback is passed, so nothing here
 * reacts to the response.
 */
package com.belvinia.jieqianhua.util;

import android.app.Activity;

import cn.fraudmetrix.android.FMAgent;

import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @usage 反欺诈辅助类
 */
public final class FraudCheckHelper {
    public static void reportFraud(final Activity activity, String blackBoxId){
        final JSONObject object = new JSONObject();
        final String blackBox = FMAgent.a();
        try {
            object.put("blackBox", blackBox);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // blackBoxId is appended to the path as is, with no encoding.
        String url = "/user/risk/fraud/" + blackBoxId;
        ApiRequests.postWithTokenLoading(activity, url, object, UserPrefs.getToken(activity), null, false);
    }
}
