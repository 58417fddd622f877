/*
 * Adapts a Baidu location listener to LocationCallback, forwarding each received location and then
 * stopping the shared location service, so a single request produces one callback.
 */
package com.belvinia.jieqianhua.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * @usage 百度定位监听
 */
final class LocationListenerAdapter implements BDLocationListener {
    private LocationCallback callback;

    LocationListenerAdapter(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        callback.onLocationReceived(bdLocation);
        // Stopping after the callback runs unregisters the listener stored in LocationService and
        // clears its client.
        LocationService.stopLocation();
    }
}
