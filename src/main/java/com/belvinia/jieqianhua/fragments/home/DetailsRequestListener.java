/*
 * On any result, whose value is ignored, requests /user/v2/details with the stored token and a
 * loading indicator. RepayResponseCallback then passes the parsed status to the
 * "model_key_go_repay" data callback, which LoanHomeView registers as RepayCheckCallback.
 */
package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.ui.ResultCallback;

/**
* 请求用户详情，结果交给还款回调处理
*/
final class DetailsRequestListener implements ResultCallback {
  final HomeModel model;

  DetailsRequestListener(HomeModel model) {
    this.model = model;
  }

  @Override
  public final void onResult(Object result) {
	  
    ApiRequests.getWithTokenLoading(this.model.activity, "/user/v2/details", UserPrefs.getToken(this.model.activity),new RepayResponseCallback(this), true);
  }
}
