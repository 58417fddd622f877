package com.belvinia.jieqianhua.activity;

import android.support.v7.app.AppCompatActivity;

import com.belvinia.jieqianhua.widget.CommonToolbar;

/**
 * Base of the app's screens: every layout set through setContentView(int) is wrapped under the
 * shared toolbar, which stays reachable as mToolBarHelper.
 */
public class BaseActivity extends AppCompatActivity {
    public CommonToolbar mToolBarHelper;

    @Override
    public void setContentView(int layoutResID) {
        mToolBarHelper = new CommonToolbar(this, layoutResID);
        super.setContentView(mToolBarHelper.container);
    }
}
