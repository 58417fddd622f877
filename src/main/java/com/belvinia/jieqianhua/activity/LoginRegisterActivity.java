/*
 * One screen for both login and registration, switched by LoginRegisterBar callbacks: onConfirm
 * animates into login mode and onCancel into registration. Submit in login mode checks phone and
 * password and posts a password grant, with the push device token, to /oauth2/token. In
 * registration mode it also needs a code and posts to /passport/register. The phone and email tabs
 * act as send-code buttons: they check the phone, grey out both tabs and request a code.
 * enableCodeButtons restores the tabs. Server replies go to callback classes built with this
 * activity.
 */
package com.belvinia.jieqianhua.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.config.ApiUrls;
import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.util.ScreenUtils;
import com.belvinia.jieqianhua.util.ValidationUtils;
import com.belvinia.jieqianhua.util.ViewAnimUtils;
import com.belvinia.jieqianhua.widget.ItemCallback;
import com.belvinia.jieqianhua.widget.LoginRegisterBar;
import com.belvinia.jieqianhua.widget.ToastUtil;
import com.tencent.android.tpush.XGPushConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录、注册页
 */
public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener, ItemCallback {

    View loginPanel;
    View registerPanel;
    TextView phoneTab;
    TextView emailTab;
    EditText phoneEdit;
    EditText extraEdit;
    EditText passwordEdit;
    TextView sendCodeButton;
    private View clearButton;
    private Button helpButton;
    EditText codeEdit;
    TextView forgotLink;
    private ImageView submitIcon;
    private ImageView skipIcon;

    /**
     * Set by the tab that was clicked just before sendCode runs; it is sent as type "0" for the
     * phone tab and "1" for the email tab.
     */
    boolean phoneMode;
    /**
     * Starts true to match the hidden register panel. onConfirm sets it to true, onCancel to
     * false, and submit branches on it.
     */
    private boolean loginMode = true;
    /**
     * Computed once in onCreate from the screen width; both panel animations move by this amount.
     */
    private float slideDistance; // 登录面板的动画距离

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_login_register);

        loginPanel = findViewById(R.id.login_panel);

        phoneTab = (TextView) loginPanel.findViewById(R.id.phone_tab);
        emailTab = (TextView) loginPanel.findViewById(R.id.email_tab);
        // The code field is looked up inside loginPanel under the id extra_text.
        codeEdit = (EditText)loginPanel.findViewById(R.id.extra_text);
        codeEdit.setOnFocusChangeListener(new LoginCodeFocusListener(this));
        phoneTab.setOnClickListener(this);
        emailTab.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.phone_text);
        passwordEdit = (EditText) findViewById(R.id.password_text);
        forgotLink = (TextView) findViewById(R.id.forgot_link);
        submitIcon = (ImageView) findViewById(R.id.submit_icon);
        skipIcon = (ImageView) findViewById(R.id.skip_icon);
        registerPanel = findViewById(R.id.register_panel);
        // Hiding the register panel at start puts the screen in login mode, matching loginMode's
        // starting value.
        registerPanel.setVisibility(View.GONE);
        helpButton = (Button) findViewById(R.id.help_button);
        clearButton = findViewById(R.id.clear_button);

        helpButton.setOnClickListener(this);
        forgotLink.setOnClickListener(this);
        submitIcon.setOnClickListener(this);
        skipIcon.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new LoginPasswordFocusListener(this));

        // For a screen 1080 pixels wide this gives 1080 × 0.1769 × 0.8125 ≈ 155.2.
        slideDistance = ScreenUtils.getScreenWidth(this) * 0.1769f * 0.8125f;

        ((LoginRegisterBar) findViewById(R.id.toggle_panel)).setCallBack(this);
    }

    /**
     * 检查手机号
     */
    private boolean checkPhone(String phone) {

        // An empty phone and a badly formed phone each get their own toast, and the result is true
        // only when both checks pass.
        boolean y = false;

        if (phone.length() == 0) {
            ToastUtil.show(getApplicationContext(), getString(R.string.null_phone_hint));
        } else if (!ValidationUtils.isPhoneNumber(phone)) {
            ToastUtil.show(getApplicationContext(), getString(R.string.wrong_phone_hint));
        } else {
            y = true;
        }

        return y;
    }

    /**
     * 检查密码
     */
    private boolean checkPassword(String pwd) {

        boolean y = false;

        // Allowed lengths are 6 to 18 inclusive, so 5 characters fail and 18 pass; the character
        // check runs only after the length check passes.
        if (pwd.length() < 6 || pwd.length() > 18) {
            ToastUtil.show(getApplicationContext(), getString(R.string.password_hint));
        } else if (!ValidationUtils.isValidPassword(pwd)) {
            ToastUtil.show(getApplicationContext(), "密码不可包含特殊字符");
        } else {
            y = true;
        }

        return y;
    }

    /**
     * 发送验证码
     */
    private void sendCode() {

        // Both tabs stay unclickable and grey from here until enableCodeButtons runs, so no second
        // code request can be sent in the meantime.
        if (checkPhone(phoneEdit.getText().toString())) {

            emailTab.setClickable(false);
            emailTab.setTextColor(Color.parseColor("#bbbbbb"));
            phoneTab.setClickable(false);
            phoneTab.setTextColor(Color.parseColor("#bbbbbb"));

            JSONObject object = new JSONObject();

            try {
                object.put("phone", phoneEdit.getText().toString());
                object.put("type", phoneMode ? "0" : "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiRequests.postWithClient(this, "/passport/register/sendPhoneCode", object,
                    "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                    new LoginCodeCallback(this));
        }
    }

    /**
     * 恢复验证码按钮
     */
    static void enableCodeButtons(LoginRegisterActivity activity) {
        // Puts back what sendCode changed: both tabs become clickable again and turn back to the
        // blue colour.
        activity.emailTab.setClickable(true);
        activity.emailTab.setTextColor(Color.parseColor("#08a8ff"));
        activity.phoneTab.setClickable(true);
        activity.phoneTab.setTextColor(Color.parseColor("#08a8ff"));
    }

    /**
     * 切换登录
     */
    @Override
    public void onConfirm() {

        loginMode = true;
        forgotLink.setVisibility(View.VISIBLE);
        // Switching to login: the register panel fades out, the forgot link fades in, and the
        // login panel expands by slideDistance.
        ObjectAnimator o1 = ObjectAnimator.ofFloat(registerPanel, "alpha", 1f, 0f);
        ObjectAnimator o2 = ObjectAnimator.ofFloat(forgotLink, "alpha", 0f, 1f);
        ValueAnimator a1 = ViewAnimUtils.createExpandAnimator(loginPanel, slideDistance);
        // Four values spread over 300 ms give three 100 ms steps, so the alpha goes from 1 to 0 in
        // the first 100 ms and then stays at 0.
        ObjectAnimator o3 = ObjectAnimator.ofFloat(loginPanel, "alpha", 1f, 0f, 0f, 0f);
        AnimatorSet s1 = new AnimatorSet();
        s1.playTogether(o1, o2, a1, o3);
        s1.addListener(new TwoViewHideAnimatorListener(this));
        // Duration set on the AnimatorSet applies to every child, so all four animators run for
        // 300 ms.
        s1.setDuration(300);
        s1.start();
    }

    /**
     * 切换注册
     */
    @Override
    public void onCancel() {

        loginMode = false;
        // Both panels are made visible first so their fades and the collapse can be seen while
        // they run.
        loginPanel.setVisibility(View.VISIBLE);
        registerPanel.setVisibility(View.VISIBLE);
        ObjectAnimator o1 = ObjectAnimator.ofFloat(forgotLink, "alpha", 1f, 0f).setDuration(300);
        ObjectAnimator o2 = ObjectAnimator.ofFloat(registerPanel, "alpha", 0f, 1f);
        ValueAnimator a1 = ViewAnimUtils.createCollapseAnimator(loginPanel, slideDistance);
        // The alpha stays at 0 for the first 200 ms and fades up to 1 in the last 100 ms.
        ObjectAnimator o3 = ObjectAnimator.ofFloat(loginPanel, "alpha", 0f, 0f, 0f, 1f);
        AnimatorSet s1 = new AnimatorSet();
        s1.playTogether(o1, o2, a1, o3);
        s1.addListener(new ViewHideAnimatorListener(this));
        s1.setDuration(300);
        s1.start();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.clear_button:
                ViewAnimUtils.hideKeyboard(extraEdit);
                break;
            case R.id.phone_tab:
                phoneMode = true;
                // Records which tab asked for the code before the request goes out.
                sendCodeButton = phoneTab;
                sendCode();
                break;
            case R.id.email_tab:
                phoneMode = false;
                sendCodeButton = emailTab;
                sendCode();
                break;
            case R.id.forgot_link:
                Intent it = new Intent();
                it.setClass(this, ResetActivity.class);
                startActivity(it);
                break;
            case R.id.submit_icon:
                if (loginMode) {
                    // The checks are nested, so only the first failure shows a toast; the password
                    // is not checked while the phone is invalid.
                    if (checkPhone(phoneEdit.getText().toString())) {
                        if (checkPassword(passwordEdit.getText().toString())) {
                            // The phone is saved before the request is sent, whatever the outcome;
                            // LockActivity later shows it masked.
                            UserPrefs.setPhone(this.getApplicationContext(), phoneEdit.getText().toString());
                            JSONObject object = new JSONObject();
                            try {
                                object.put("grant_type", "password");
                                object.put("username", phoneEdit.getText().toString());
                                object.put("password", passwordEdit.getText().toString());
                                object.put("client_id", "YOUR_CLIENT_ID");
                                object.put("client_secret", "YOUR_CLIENT_SECRET");
                                // Sends the device token that XGPushConfig holds for this app
                                // alongside the login credentials.
                                object.put("deviceToken", XGPushConfig.getToken(this.getApplicationContext()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ApiRequests.postWithJson(this, "/oauth2/token", object,
                                    new LoginSuccessCallback(this));
                        }
                    }
                } else {
                    // x turns true only when phone, password and a non-empty code all pass; the
                    // code is checked only for being empty.
                    boolean x = false;
                    if (checkPhone(phoneEdit.getText().toString())) {
                        if (checkPassword(passwordEdit.getText().toString())) {
                            if (codeEdit.getText().toString().length() == 0) {
                                ToastUtil.show(getApplicationContext(), getString(R.string.null_code_hint));
                            } else {
                                x = true;
                            }
                        }
                    }
                    if (x) {
                        UserPrefs.setPhone(this.getApplicationContext(), phoneEdit.getText().toString());
                        JSONObject object = new JSONObject();
                        try {
                            object.put("phone", phoneEdit.getText().toString());
                            object.put("password", passwordEdit.getText().toString());
                            object.put("vcode", codeEdit.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ApiRequests.postWithClientType(this, "/passport/register", object, null,
                                "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                                XGPushConfig.getToken(this.getApplicationContext()), new LoginRegisterCallback(this), true);
                    }
                }
                break;
            case R.id.skip_icon:
                // Opens HomeActivity without logging in and closes this screen.
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.help_button:
                Intent it2 = new Intent();
                it2.setClass(this, HelpActivity.class);
                it2.putExtra("TITLE", getString(R.string.agreement_title));
                // The agreement page address is ApiUrls.webHost followed by "/regAgreement",
                // passed with the title as extras.
                it2.putExtra("URL", ApiUrls.webHost + "/regAgreement");
                startActivity(it2);
                break;
        }
    }
}
