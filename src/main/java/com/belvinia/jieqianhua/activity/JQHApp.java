/*
 * Sets up the process at application start. It installs the default Calligraphy font in every
 * process. Push setup runs only when the current process name equals the package string: it
 * registers with XG push, sets the notification style and starts XGPushService. The lookup loop
 * finds that name by matching this pid against the running processes.
 */
package com.belvinia.jieqianhua.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import cn.fraudmetrix.android.FMAgent;

import com.e.a.b_2;
import com.belvinia.jieqianhua.R;
import com.tencent.android.tpush.XGBasicPushNotificationBuilder;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class JQHApp extends Application {

    @Override
    public void onCreate() {

        super.onCreate();
        // Runs before the process check, so every process of the app gets the default font, not
        // just the main one.
        CalligraphyConfig.initDefault("fonts/wqywmh.ttf", R.attr.fontPath);

        int pid = android.os.Process.myPid();
        // Stays empty if no running process matches this pid, and then the push setup below is
        // skipped.
        String processName = "";
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        for(ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()){
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }

        // onCreate runs once per process, so this check keeps push registration, the builder and
        // the service start to the process named after the package.
        if("com.belvinia.jieqianhua".equals(processName)){

            b_2.a();
            XGPushConfig.enableDebug(getApplicationContext(), false);
            Context context = getApplicationContext();
            XGPushManager.registerPush(context);

            XGBasicPushNotificationBuilder builder = new XGBasicPushNotificationBuilder();
            // 设置通知的图标
            builder.setIcon(R.drawable.status_bar_icon);
            // 设置通知的效果
            builder.setDefaults(Notification.DEFAULT_ALL);

            // FLAG_AUTO_CANCEL makes a notification go away when the user taps it.
            builder.setFlags(Notification.FLAG_AUTO_CANCEL);
            // Registers the builder under id 1 with XGPushManager; the icon, default effects and
            // auto-cancel flag set above all go into it.
            XGPushManager.setPushNotificationBuilder(JQHApp.this, 1, builder);
            Intent intent = new Intent(context, XGPushService.class);
            context.startService(intent);

            FMAgent.a(this.getApplicationContext());
        }
    }

}
