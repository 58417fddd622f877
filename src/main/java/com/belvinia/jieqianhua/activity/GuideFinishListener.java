/*
 * Ends the guide. It records in the device preferences file that the guide was shown, opens
 * HomeActivity and finishes the guide so that back does not return to it.
 */
package com.belvinia.jieqianhua.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.belvinia.jieqianhua.home.HomeActivity;

class GuideFinishListener implements android.view.View.OnClickListener {
    final GuideActivity activity;

    GuideFinishListener(GuideActivity guideactivity) {
        activity = guideactivity;
    }

    @Override
    public void onClick(View view) {
        // The flag is stored as the string "true", not as a boolean.
        SharedPreferences.Editor editor = activity.getSharedPreferences("shared_prefs_name_device", Context.MODE_PRIVATE).edit();
        editor.putString("FIRST_TIME", "true");
        // commit writes synchronously, so the flag is stored before HomeActivity starts.
        editor.commit();
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
