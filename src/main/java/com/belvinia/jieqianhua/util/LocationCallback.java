package com.belvinia.jieqianhua.util;

import com.baidu.location.BDLocation;

/**
 * @usage 定位回调接口
 */
public interface LocationCallback {
    /**
     * 收到定位信息后回调
     * @param bdLocation 定位信息
     */
    void onLocationReceived(BDLocation bdLocation);
}
