package com.belvinia.jieqianhua.home;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.BaseActivity;
import com.belvinia.jieqianhua.fragments.home.HomeFragment;
import com.belvinia.jieqianhua.fragments.repay.RepaymentFragment;
import com.belvinia.jieqianhua.fragments.user.UserFragment;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.ui.HostedFragment;
import com.belvinia.jieqianhua.util.VersionCheckCallback;

/**
 * The main screen: a bottom bar of three tabs (home, repay, more) over one fragment container.
 * The tab fragments share the user's status through {@link #user}.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /** The shared home model; null until loaded or when signed out. */
    public ApplicationStatus user;

    private final int[] tabIds = {R.id.home_tab, R.id.repay_tab, R.id.more_tab};
    private final HostedFragment[] tabs = new HostedFragment[3];
    private int currentTab = -1;

    /** Reloads the tab in front when the server has signed the user out. */
    private final BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tabs[0] = HomeFragment.newInstance();
        tabs[1] = RepaymentFragment.newInstance();
        tabs[2] = UserFragment.newInstance();
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        // A new screen loads its first tab itself, so a pending refresh is already served.
        UserPrefs.setRefreshUser(this, false);
        showTab(0);
        registerReceiver(refreshReceiver, new IntentFilter("com.jieqianhua.refresh_user"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        ApiRequests.getWithClient(this, "/client/version", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                new VersionCheckCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserPrefs.isRefreshUser(this)) {
            refreshUser();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    /**
     * Brings the tab of the given bar view (R.id.home_tab, repay_tab or more_tab) to the front and
     * reloads it.
     */
    public void selectTab(int viewId) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == viewId && i != currentTab) {
                showTab(i);
                tabs[i].initListeners();
            }
        }
    }

    /** Sets the bar's title and its right icon with the icon's click action. */
    public void setTitleBar(String title, int icon, View.OnClickListener listener) {
        mToolBarHelper.setTitle(title);
        mToolBarHelper.menuView.setImageResource(icon);
        mToolBarHelper.menuView.setOnClickListener(listener);
        mToolBarHelper.setMenuVisible(true);
    }

    /** Same as {@link #setTitleBar}: the tabs other than home call it under this name. */
    public void setRightButton(String title, int icon, View.OnClickListener listener) {
        setTitleBar(title, icon, listener);
    }

    private void showTab(int index) {
        currentTab = index;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_content, tabs[index]).commit();
        getSupportFragmentManager().executePendingTransactions();
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
    }

    /** Clears the refresh flag and reloads the tab in front from scratch. */
    void refreshUser() {
        UserPrefs.setRefreshUser(this, false);
        tabs[currentTab].initData();
        tabs[currentTab].initListeners();
    }
}
