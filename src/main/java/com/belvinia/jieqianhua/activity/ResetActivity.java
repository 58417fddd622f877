/*
 * Password reset form. The phone and email buttons request a code the same way the login screen
 * does: the phone is checked, both buttons go grey and a request goes to sendPhoneCode with type
 * "0" or "1". enableCodeButtons restores the buttons. Submit runs a chain of checks that stops at
 * the first failure with a toast. If all pass, it saves the phone and posts the phone, the new
 * password and the code to /passport/reset.
 */
package com.belvinia.jieqianhua.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.util.ValidationUtils;
import com.belvinia.jieqianhua.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码
 */
public class ResetActivity extends BaseActivity implements View.OnClickListener {

    EditText phoneEdit;
    EditText codeEdit;
    EditText passwordEdit;
    EditText extraEdit;
    TextView phoneCodeButton;
    TextView emailCodeButton;
    private TextView submitButton;

    boolean phoneMode;
    /**
     * Records which button triggered the last code request.
     */
    TextView selectedButton;
    /**
     * Starts true; submit refuses with phone_unverified_hint while it is false.
     */
    private boolean phoneVerified = true;

    @Override
    protected void onCreate(Bundle bundle) {

        super .onCreate(bundle);
        setContentView(R.layout.activity_reset_password);
        mToolBarHelper.setTitle(R.string.forgot_link);
        mToolBarHelper.setMenuVisible(false);
        mToolBarHelper.setBackVisible(true);
        View clearArea = this.findViewById(R.id.clear_button);
        clearArea.setOnClickListener(new ResetClickListener(this));
        phoneEdit = (EditText) findViewById(R.id.reset_phone_text);
        // The code field uses the id extra_text, the same id as on the login screen.
        codeEdit = (EditText) findViewById(R.id.extra_text);
        passwordEdit = (EditText) findViewById(R.id.new_password_text);
        phoneEdit.setOnFocusChangeListener(new ResetPhoneFocusListener(this));
        codeEdit.setOnFocusChangeListener(new CodeFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        phoneCodeButton = (TextView) findViewById(R.id.phone_tab);
        emailCodeButton = (TextView) findViewById(R.id.email_tab);
        submitButton = (TextView) findViewById(R.id.submit_button);

        phoneCodeButton.setOnClickListener(this);
        emailCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * 发送验证码
     */
    private void sendCode() {

        // Applies the same two phone checks as LoginRegisterActivity.checkPhone, written out here.
        boolean x = false;

        if (phoneEdit.getText().toString().length() == 0) {
            ToastUtil.show(getApplicationContext(), getString(R.string.null_phone_hint));
        } else if (!ValidationUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            ToastUtil.show(getApplicationContext(), getString(R.string.wrong_phone_hint));
        } else {
            x = true;
        }

        if (x) {

            // Both buttons stay disabled and grey until enableCodeButtons is called.
            emailCodeButton.setClickable(false);
            emailCodeButton.setTextColor(Color.parseColor("#bbbbbb"));
            phoneCodeButton.setClickable(false);
            phoneCodeButton.setTextColor(Color.parseColor("#bbbbbb"));

            JSONObject object = new JSONObject();

            try {
                object.put("phone", phoneEdit.getText().toString());
                object.put("type", phoneMode ? "0" : "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Uses the same code endpoint and type values as the registration screen.
            ApiRequests.postWithClient(this, "/passport/register/sendPhoneCode", object,
                    "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                    new ResetCodeCallback(this));
        }
    }

    /**
     * 恢复验证码按钮
     */
    static void enableCodeButtons(ResetActivity activity) {
        // Makes both code buttons clickable again and turns them back to the blue colour.
        activity.emailCodeButton.setClickable(true);
        activity.emailCodeButton.setTextColor(Color.parseColor("#08a8ff"));
        activity.phoneCodeButton.setClickable(true);
        activity.phoneCodeButton.setTextColor(Color.parseColor("#08a8ff"));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.phone_tab:
                phoneMode = true;
                selectedButton = phoneCodeButton;
                sendCode();
                break;
            case R.id.email_tab:
                phoneMode = false;
                selectedButton = emailCodeButton;
                sendCode();
                break;
            case R.id.submit_button:

                // Checks run in this order: phone empty, phone format, verified flag, code,
                // password length of 6 to 18, then password characters. Only the first failure
                // shows a toast.
                boolean x = false;
                String pwd = passwordEdit.getText().toString();

                if (phoneEdit.getText().toString().length() == 0) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.null_phone_hint));
                } else if (!ValidationUtils.isPhoneNumber(phoneEdit.getText().toString())) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.wrong_phone_hint));
                } else if (!phoneVerified) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.phone_unverified_hint));
                } else if (codeEdit.getText().toString().trim().length() == 0) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.empty_code_hint));
                } else if (pwd.length() < 6 || pwd.length() > 18) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.password_hint));
                } else if (!ValidationUtils.isValidPassword(passwordEdit.getText().toString())) {
                    ToastUtil.show(getApplicationContext(), "密码不可包含特殊字符");
                } else {
                    x = true;
                }

                if (x) {

                    // As on the login screen, the phone is saved before the request is sent,
                    // whatever its result.
                    UserPrefs.setPhone(this.getApplicationContext(), phoneEdit.getText().toString());
                    JSONObject object = new JSONObject();

                    try {
                        object.put("phone", phoneEdit.getText().toString());
                        object.put("password", passwordEdit.getText().toString());
                        object.put("vcode", codeEdit.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ApiRequests.postWithClient(this, "/passport/reset", object,
                            "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                            new ResetSuccessCallback(this));
                }
        }
    }
}
