/*
 * Unlock screen that checks a drawn pattern against the key stored in UserPrefs. A correct pattern
 * resets the stored try count to 5 and opens HomeActivity. Each wrong pattern lowers the count and
 * saves it, so the count carries over when the screen is reopened. When it reaches zero, prefs are
 * cleared and LoginRegisterActivity starts in a fresh task. The forget button asks for
 * confirmation through ConfirmDialog, while the logout button clears prefs at once.
 */
package com.belvinia.jieqianhua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.widget.ConfirmDialog;
import com.belvinia.jieqianhua.widget.OnPatternListener;
import com.belvinia.jieqianhua.widget.LockPatternView;
import com.belvinia.jieqianhua.widget.ToastUtil;

import java.util.List;

/**
 * 锁屏
 */
public class LockActivity extends BaseActivity implements View.OnClickListener, OnPatternListener {

    private LockPatternView patternView;
    TextView hintText;
    Button forgetButton;
    Button logoutButton;

    /**
     * Loaded from UserPrefs in onCreate. Every wrong pattern lowers it by one and writes it back.
     */
    private int remainingTries = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_lock);
        remainingTries = UserPrefs.getLockTries(this);
    }

    @Override
    public void onPatternStart(){

    }

    @Override
    protected void onStart() {

        super .onStart();
        // Views are bound in onStart, not onCreate, so each time the screen becomes visible the
        // old pattern is cleared and input is turned back on.
        patternView = (LockPatternView) findViewById(R.id.pattern_view);
        patternView.setOnPatternListener(this);
        patternView.clearPattern();
        patternView.inputEnabled = true;
        hintText = (TextView) findViewById(R.id.hint_text);
        String mobile = UserPrefs.getPhone(this);
        // Shows the first three and the last four of eleven characters, so "13812345678" becomes
        // "138****5678". The stored phone must be at least 11 characters long.
        String half = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
        hintText.setText(half);
        forgetButton = (Button) findViewById(R.id.forget_button);
        logoutButton = (Button) findViewById(R.id.logout_button);
        forgetButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void onPatternCellAdded(List list) {

    }

    /**
     * 检测密码
     */
    @Override
    public void onPatternDetected(List pattern) {

        // Compares strings: the stored key against patternToString of the drawn cells, the same
        // encoding LockSetupActivity saves.
        if (UserPrefs.getLockKey(this.getApplicationContext()).equals(LockPatternView.patternToString(pattern))) {
            // A successful unlock restores the full allowance of 5 tries.
            UserPrefs.setLockTries(this, 5);
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            ToastUtil.show(getApplicationContext(), "手势密码输入不正确");
            remainingTries -= 1;
            UserPrefs.setLockTries(this, remainingTries);
            // With a count of 5, the fifth wrong pattern in a row brings it to 0 and signs the
            // user out.
            if (remainingTries == 0) {
                ToastUtil.show(getApplicationContext(), "此账号已注销");
                UserPrefs.clearPrefs(this.getApplicationContext());
                Intent it = new Intent();
                it.setClass(LockActivity.this, LoginRegisterActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the login
                // screen can't return to screens opened before.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
                finish();
            } else {
                // Shows the tries left in place of the masked phone, then clears the pattern for
                // the next try.
                hintText.setText("还可以再试 " + remainingTries + " 次");
                patternView.clearPattern();
            }
        }
    }

    /**
     * Does the same as the lockout path, but with no toast: it clears all prefs, then starts login
     * in a fresh task.
     */
    final void logout() {

        UserPrefs.clearPrefs(LockActivity.this.getApplicationContext());
        Intent it = new Intent();
        it.setClass(LockActivity.this, LoginRegisterActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
        finish();
    }

    @Override
    public void onBackPressed() {

        // Only closes this screen; it does not go on to HomeActivity.
        finish();
    }

    /**
     * 监听忘记密码等
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.forget_button:
                // Re-login needs confirmation. Each button's listener gets both the activity and
                // the dialog.
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage("忘记手势密码需要重新登录");
                dialog.addButton("取消", new LockDialogDismissListener(this, dialog));
                dialog.addButton("确定", new LockDialogConfirmListener(this, dialog));
                dialog.show();
                break;
            case R.id.logout_button:
                logout();
                break;
        }
    }
}
