/*
 * Keeps one Baidu LocationClient and its current listener in static fields. startLocation creates
 * the client on first use with high accuracy, bd09ll coordinates and addresses, then registers a
 * new listener and requests a fix. stopLocation, which the listener calls after its first result,
 * stops the client, unregisters the listener and clears both fields, so the next start builds a
 * fresh client.
 */
package com.belvinia.jieqianhua.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * @usage 百度定位服务
 */
public final class LocationService {
    private static LocationClient locationClient = null;
    private static BDLocationListener locationListener = null;

    public static void stopLocation() {
        if (locationClient != null && locationClient.isStarted()){
            locationClient.stop();
        }
        // The fields are cleared only when both are set; afterwards initLocationClient sees null
        // and creates a new client.
        if (locationClient != null && locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient = null;
            locationListener = null;
        }
    }

    /**
     * 初始化定位客户端选项
     *
     * @param context
     */
    public static void initLocationClient(Context context) {
        // 初始化定位客户端和定位参数
        if (locationClient == null) {
            // Options are applied only when the client is created; later calls reuse it and ignore
            // the new context.
            locationClient = new LocationClient(context);
            LocationClientOption option = new LocationClientOption();
            // 高精度模式
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 设置坐标类型
            option.setCoorType("bd09ll");
            // 定位地址信息
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
        }
    }

    /**
     * 开始定位
     *
     * @param context         上下文
     * @param locationCallback 定位回调接口
     */
    public static void startLocation(Context context, LocationCallback locationCallback) {
        initLocationClient(context);
        // Each start makes a new adapter and overwrites the stored one; stopLocation unregisters
        // only the one held here.
        locationListener = new LocationListenerAdapter(locationCallback);
        // 注册监听
        locationClient.registerLocationListener(locationListener);
        // The client is started before requestLocation asks it for a fix.
        locationClient.start();
        // 定位请求
        locationClient.requestLocation();
    }
}
