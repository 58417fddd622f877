/*
 * Starts a one-shot location request whose result is uploaded under the given event key by a
 * LocationReportCallback.
 */
package com.belvinia.jieqianhua.util;

import android.app.Activity;

/**
 * @usage 位置信息收集上报工具类
 */
public final class LocationReporter {
    public static void requestLocationReport(final Activity activity, final String eventKey){
        LocationCallback callback = new LocationReportCallback(activity, eventKey);
        LocationService.startLocation(activity, callback);
    }
}
