/*
 * Receives a location fix and, when it is usable, builds the device info JSON, adds latitude and
 * longitude, stores province and city in preferences and posts everything to /user/v2/check.
 * ApplyRefreshCallback handles the reply. An unusable fix or an exception dismisses the loading
 * dialog and shows a toast instead.
 */
package com.belvinia.jieqianhua.fragments.home;

import com.baidu.location.BDLocation;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.util.DeviceInfo;
import com.belvinia.jieqianhua.widget.LoadingDialogManager;
import com.belvinia.jieqianhua.widget.ToastUtil;

import org.json.JSONObject;

/**
* 获取返回的地理位置
*/
final class LocationCallback implements com.belvinia.jieqianhua.util.LocationCallback {
  final HomeModel model;

  LocationCallback(HomeModel paramHomeModel) {
    this.model = paramHomeModel;
  }

  @Override
  public final void onLocationReceived(BDLocation paramBDLocation) {
    // A null location, or a loc type other than 61, 161 or 66, counts as a failed fix.
    if ((paramBDLocation == null) || (paramBDLocation.getLocType() != 61) && (paramBDLocation.getLocType() != 161) && (paramBDLocation.getLocType() != 66)) {
      LoadingDialogManager.getInstance(this.model.activity).dismissLoading();
      ToastUtil.showToast(this.model.activity, "定位失败，请检查网络或定位权限是否打开！");
      return;
    }
    try {
      String area;
      String city;
      JSONObject localJSONObject1 = DeviceInfo.buildDeviceInfo(this.model.activity);
      localJSONObject1.put("locationLat", paramBDLocation.getLatitude());
      localJSONObject1.put("locationLong", paramBDLocation.getLongitude());
      if (paramBDLocation.getProvince() != null && !"".equals(paramBDLocation.getProvince()) && paramBDLocation.getCity() != null && !"".equals(paramBDLocation.getCity())) {
        // The last character of the province and the city is dropped before saving. Both must be
        // non-empty, otherwise neither is stored but the request is still sent.
        area = paramBDLocation.getProvince().substring(0, paramBDLocation.getProvince().length() - 1);
        UserPrefs.getEditor(this.model.activity);
        UserPrefs.editor.putString("PROVINCE", area);
        UserPrefs.editor.commit();

        city = paramBDLocation.getCity().substring(0, paramBDLocation.getCity().length() - 1);
        UserPrefs.getEditor(this.model.activity);
        UserPrefs.editor.putString("CITY", city);
        UserPrefs.editor.commit();
      }
      ApiRequests.postWithTokenLoading(this.model.activity, "/user/v2/check", localJSONObject1, UserPrefs.getToken(this.model.activity), new ApplyRefreshCallback(this), true);
      return;
    } catch (Exception e) {
      LoadingDialogManager.getInstance(this.model.activity).dismissLoading();
      ToastUtil.showToast(this.model.activity, "设备信息获取异常，请检查权限是否打开");
    }
  }
}
