/*
 * Handles a version-check response by reading body.clientVersion into an AppVersionInfo and
 * comparing its versionCode with a "Version" preference that defaults to the installed
 * versionCode. A higher server code shows VersionDialogFragment with the tag "update". Errors are
 * ignored, and toasts are reported as disabled.
 */
package com.belvinia.jieqianhua.util;

import android.content.pm.PackageManager;

import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.repay.AppVersionInfo;
import com.belvinia.jieqianhua.widget.ToastUtil;
import com.belvinia.jieqianhua.widget.VersionDialogFragment;

import org.json.JSONObject;

/**
 * 版本检测回调，负责处理返回得到的版本信息
 */
public final class VersionCheckCallback extends ResponseCallback {
    final HomeActivity homeActivity;
    final boolean showToastWhenLatest;

    public VersionCheckCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        showToastWhenLatest = false;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        JSONObject body = response.optJSONObject("body");
        // A missing body or clientVersion object leaves the method without any action.
        if (body != null && body.optJSONObject("clientVersion") != null) {
            try {
                JSONObject vinfo = body.optJSONObject("clientVersion");
                AppVersionInfo appVersionInfo = new AppVersionInfo();
                // Absent fields become 0 for the code and "" for the strings, since optInt and
                // optString return those defaults.
                appVersionInfo.versionCode = vinfo.optInt("versionCode");
                appVersionInfo.versionName = vinfo.optString("versionName");
                appVersionInfo.description = vinfo.optString("changeLog");
                appVersionInfo.downloadUrl = vinfo.optString("link");
                final int versionCode = body.optJSONObject("clientVersion").optInt("versionCode");
                final int localCode = homeActivity.getPackageManager().getPackageInfo(homeActivity.getPackageName(), 0).versionCode;
                // Uses the static UserPrefs.prefs when set and loads prefs otherwise. Installed 12
                // with no stored Version and server 13 shows the dialog, server 12 does not; a
                // stored Version of 15 suppresses server 13.
                if (versionCode > (UserPrefs.prefs != null
                        ? UserPrefs.prefs.getInt("Version", localCode)
                        : UserPrefs.getPrefs(homeActivity).getInt("Version", localCode))) {
                    VersionDialogFragment versionDialogFragment = VersionDialogFragment.newInstance();
                    versionDialogFragment.versionInfo = appVersionInfo;
                    versionDialogFragment.showDialog(homeActivity.getSupportFragmentManager(), "update");
                } else {
                    if (showToastWhenLatest) {
                        ToastUtil.showToast(homeActivity, "暂无更新，已经是最新版本");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(String message, int code) {
    }

    @Override
    public final boolean isToastEnabled() {
        return false;
    }
}
