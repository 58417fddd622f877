package com.belvinia.jieqianhua.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借款：选择金额和期限，勾选借款协议后确认提交。Started with the extra "user" (status 2).
 */
public class SubmitLoanActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    ApplicationStatus user;
    SeekBar amountSeekBar;
    SeekBar durationSeekBar;
    TextView protocolText;
    /**
     * True while the agreement is not ticked; submit then only toasts.
     */
    boolean agreementUnticked = true;
    private TextView amountText;
    private TextView durationText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_loan);
        mToolBarHelper.setTitle("\u7533\u8BF7\u501F\u6B3E");
        mToolBarHelper.setBackVisible(true);

        user = getIntent().getParcelableExtra("user");
        amountText = (TextView) findViewById(R.id.amountText);
        durationText = (TextView) findViewById(R.id.durationText);
        // Progress 0 is the minimum; the amount ends at the unused credit.
        amountSeekBar = (SeekBar) findViewById(R.id.amountSeekBar);
        amountSeekBar.setMax((int) (user.creditLine - user.usedCreditLine) - user.minLoanAmount);
        amountSeekBar.setOnSeekBarChangeListener(this);
        durationSeekBar = (SeekBar) findViewById(R.id.durationSeekBar);
        durationSeekBar.setMax(user.maxLoanDuration - user.minLoanDuration);
        durationSeekBar.setOnSeekBarChangeListener(this);
        amountSeekBar.setProgress(amountSeekBar.getMax());
        durationSeekBar.setProgress(durationSeekBar.getMax());
        onProgressChanged(null, 0, false);

        RepeatTouchListener repeatListener = new RepeatTouchListener(this);
        findViewById(R.id.amount_plus).setOnTouchListener(repeatListener);
        findViewById(R.id.amount_minus).setOnTouchListener(repeatListener);
        findViewById(R.id.duration_plus).setOnTouchListener(repeatListener);
        findViewById(R.id.duration_minus).setOnTouchListener(repeatListener);

        protocolText = (TextView) findViewById(R.id.protocolText);
        protocolText.setOnClickListener(new AgreementClickListener(this));
        protocolText.setEnabled(false);
        ((CheckBox) findViewById(R.id.agreementCheck)).setOnCheckedChangeListener(new AgreementTickListener(this));
        findViewById(R.id.submit).setOnClickListener(new SubmitClickListener(this));
    }

    public int getAmount() {
        return user.minLoanAmount + amountSeekBar.getProgress();
    }

    public int getDuration() {
        return user.minLoanDuration + durationSeekBar.getProgress();
    }

    /**
     * Posts the loan with the location fix; SubmitLoanCallback takes the answer.
     */
    void submit(BDLocation location) {
        JSONObject object = new JSONObject();
        try {
            object.put("amount", getAmount());
            object.put("duration", getDuration());
            object.put("locationLat", location.getLatitude());
            object.put("locationLong", location.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postWithTokenLoading(this, "/loan/apply", object, UserPrefs.getToken(this), new SubmitLoanCallback(this), true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        amountText.setText("\uFFE5" + getAmount());
        durationText.setText(getDuration() + "\u4E2A\u6708");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
