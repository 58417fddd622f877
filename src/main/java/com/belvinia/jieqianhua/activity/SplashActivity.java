package com.belvinia.jieqianhua.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.prefs.UserPrefs;

/**
 * The launcher: after a short pause it goes to the guide on the first run, later to the lock
 * screen when a signed-in user has set a gesture pattern, else to the home screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new SplashDelayRunnable(this), 1500);
    }

    void goNext() {
        Class<?> next;
        if (!"true".equals(getSharedPreferences("shared_prefs_name_device", Context.MODE_PRIVATE).getString("FIRST_TIME", null))) {
            next = GuideActivity.class;
        } else if (UserPrefs.isLoggedIn(this) && !"NONE".equals(UserPrefs.getLockKey(this))) {
            next = LockActivity.class;
        } else {
            next = HomeActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
