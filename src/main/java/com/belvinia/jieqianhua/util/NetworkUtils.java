/*
 * Reports whether any network known to ConnectivityManager is connected, returning false when the
 * service is missing, the list is null or empty, or none is connected.
 */
package com.belvinia.jieqianhua.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public final class NetworkUtils {
    /**
     * 检查网络连接是否可用
     *
     * @param context 上下文
     * @return 网络已连接时返回true
     */
    public static boolean isNetworkConnected(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
            if (allNetworkInfo != null && allNetworkInfo.length > 0) {
                for (NetworkInfo info : allNetworkInfo) {
                    // The first connected entry ends the scan; a network that is only available or
                    // still connecting does not count.
                    if (info.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
