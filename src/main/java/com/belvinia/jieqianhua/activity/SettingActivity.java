package com.belvinia.jieqianhua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.tencent.android.tpush.XGPushManager;

/**
 * 设置: the push switch and the entry to the gesture lock.
 */
public class SettingActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mToolBarHelper.setTitle("设置");
        mToolBarHelper.setBackVisible(true);

        // Push is on until the user turns it off.
        CompoundButton pushSwitch = (CompoundButton) findViewById(R.id.setting_push_switch);
        pushSwitch.setChecked(!"OFF".equals(UserPrefs.getPrefs(this).getString("PUSH_SWITCH", "ON")));
        pushSwitch.setOnCheckedChangeListener(this);
        findViewById(R.id.setting_lock).setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UserPrefs.setPushSwitch(getApplicationContext(), isChecked ? "ON" : "OFF");
        if (isChecked) {
            XGPushManager.registerPush(getApplicationContext());
        } else {
            XGPushManager.unregisterPush(getApplicationContext());
        }
    }

    /**
     * 手势密码: opens the lock setup.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, LockSetupActivity.class));
    }
}
