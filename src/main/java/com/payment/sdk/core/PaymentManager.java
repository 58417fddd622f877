/*
 * Holds the context, progress dialog and merchant key for one payment flow and runs each
 * PaymentRequest on the shared pool. Results come back through a ResultHandler to a
 * ResultCallback, which may chain another pay call and finally posts a tn to handler for
 * PaymentHandler.
 */
package com.payment.sdk.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class PaymentManager
{
    
    // mode passed to the payment plugin together with the tn
    String payMode = "00";

    public Context context;
    private ExecutorHolder pool;
	Handler handler;

    private ProgressDialog progressDialog;
    List tasks = new Vector();
	/**
	 * Static, so buildParams and every instance use the key from the most recently constructed
	 * manager.
	 */
	static String signKey;

    public PaymentManager(Context contx, ProgressDialog pd, String merKey){
        // Built without a Looper argument, so it binds to the constructing thread, which must
        // therefore have a Looper.
        handler = new PaymentHandler(this);
        context = contx;
        signKey = merKey;  // 商户密钥
        progressDialog = pd;
        pool = ExecutorHolder.getInstance();
    }
    
    public static HashMap buildParams(String mid,String oid) {
    	HashMap params = new HashMap();
        params.put("v_mid", mid);
        params.put("v_oid", oid);
        String key =  mid + oid ;
		String mac = SignUtil.sign(key, signKey);
		params.put("v_mac", mac);
    	return params;
    }
    
    public final void pay(PaymentRequest request, ResultCallback callback){
    	// With no network, the callback gets null at once on the calling thread, after
    	// isNetworkAvailable has shown its toast.
    	if (HttpUtil.isNetworkAvailable(context)) {
			// ResultHandler binds to the calling thread's Looper, so the callback later runs on
			// that same thread.
			ResultHandler resultHandler = new ResultHandler(this,
					context, callback, request);
			Runnable command = new PaymentRunnable(this,context, request, resultHandler);
			tasks.add(command);
			pool.executor.execute(command);
		} else {
			callback.onResult(null);
		}
    }
   
    public final void dismissProgress(){
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
