package com.belvinia.jieqianhua.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.SplashActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One loading dialog shared through static state and tied to the very context (screen) that created
 * it. For showLoading that context must be an Activity.
 */
public class LoadingDialogManager {

    private static LoadingDialog dialog;
    private static AtomicInteger showCount;
    private static Context context;
    private static LoadingDialogManager instance;


    private LoadingDialogManager(Context context) {
      this.context = context;
      dialog = LoadingDialog.create (context);
      showCount = new AtomicInteger(0);
    }


    public static synchronized  LoadingDialogManager getInstance(Context context) {
        if (instance  == null) {
            // A different screen, also a new one of the same class, gets a fresh dialog, and the old
            // one is closed first if it is showing. The same screen reuses the existing instance.
            instance  = new LoadingDialogManager( context);
        } else if (context != LoadingDialogManager.context) {
            // a different screen asks for the dialog: drop the old one
            // (unless its screen is destroyed: that window is gone already)
            if(dialog.isShowing () && !((Activity) LoadingDialogManager.context).isDestroyed()){
                dialog.dismiss ();
                showCount.getAndSet(0);
            }
            instance  = new LoadingDialogManager( context);
        }
        return instance;
    }

    /**
     * A single call closes the dialog and clears all state whatever showCount holds, so the next
     * getInstance builds anew. For SplashActivity, which never shows it, state is only cleared.
     */
    public synchronized void dismissLoading() {
        if (context != null) {
            if ( (context.getClass()).equals( SplashActivity.class )) {
                instance = null;
                context = null;
                dialog = null;
            } else {
                if(!dialog.isShowing ()){
                    instance = null;
                    context = null;
                    dialog = null;
                    showCount.getAndSet(0);
                    return;
                }
                showCount.decrementAndGet ();
                dialog.dismiss();
                instance = null;
                context = null;
                dialog = null;
            }
        }
    }

    public synchronized void showLoading(String loadingText) {
        synchronized (LoadingDialogManager.class) {
            // An empty text keeps the previous label.
            if (loadingText.length() > 0) {
                dialog.findViewById(R.id.progress_result).setVisibility(View.VISIBLE);
                TextView txtDesc = (TextView) dialog.findViewById(R.id.progress_result);
                txtDesc.setText(loadingText);
                txtDesc.invalidate();
            }
            // Never shown over SplashActivity or an activity that is finishing. The first show
            // sets the count to 1. Repeats while it is showing only add to it.
            if ( !( ( context.getClass()).equals( SplashActivity.class )) && !((Activity) context).isFinishing() ) {
                if (!dialog.isShowing()) {
                    dialog.show();
                    showCount.getAndSet(1);
                } else {
                    showCount.incrementAndGet ();
                }
            }
        }
    }
}
