/*
 * Confirmation dialog shown before a loan is submitted. It displays the term, principal, monthly
 * payment and first due date from loanInfo. The submit button stays disabled and grey until all
 * four check boxes are ticked. Tapping a row toggles its box, and every toggle rechecks all four.
 * Submit hands off to LoanLocateClickListener. The root view is inflated once and reused each time
 * the dialog is shown again.
 */
package com.belvinia.jieqianhua.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.RepaymentCalculator;
import com.belvinia.jieqianhua.widget.BaseDialogFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class LoanConfirmFragment extends BaseDialogFragment implements android.view.View.OnClickListener, android.widget.CompoundButton.OnCheckedChangeListener {
    private TextView amountText;
    private TextView dateText;
    private TextView interestText;
    private CheckBox checkFirst;
    private CheckBox checkSecond;
    private CheckBox checkThird;
    private View rootView;
    private TextView submitButton;
    private CheckBox checkFourth;
    private TextView monthsText;
    /**
     * Set by the caller before showDialog; when it is null, onCreateView leaves the text fields as
     * they were.
     */
    RepaymentCalculator loanInfo;

    public LoanConfirmFragment() {
    }

    public static LoanConfirmFragment newInstance() {
        return new LoanConfirmFragment();
    }

    /**
     * Runs for any of the four boxes. The arguments are ignored and all four boxes are read each
     * time, so the order of ticking does not matter.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (checkFirst.isChecked() && checkSecond.isChecked() && checkThird.isChecked() && checkFourth.isChecked()) {
            submitButton.setEnabled(true);
            submitButton.setTextColor(Color.parseColor("#009aff"));
            return;
        } else {
            submitButton.setEnabled(false);
            submitButton.setTextColor(Color.parseColor("#bbbbbb"));
            return;
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping a row toggles the check box it holds
        switch (view.getId()) {
            case R.id.rowFirst:
                // setChecked fires onCheckedChanged when the state flips, and that call updates
                // the submit button.
                checkFirst.setChecked(!checkFirst.isChecked());
                return;
            case R.id.rowSecond:
                checkSecond.setChecked(!checkSecond.isChecked());
                return;
            case R.id.rowThird:
                checkThird.setChecked(!checkThird.isChecked());
                return;
            case R.id.rowFourth:
                checkFourth.setChecked(!checkFourth.isChecked());
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState) {
        // On a later showing, the cached view is detached from its former parent first, because a
        // view can have only one parent and it is returned again below.
        if (rootView != null) {
            viewgroup = (ViewGroup) rootView.getParent();
            if (viewgroup != null) {
                viewgroup.removeView(rootView);
            }
        } else {
            rootView = layoutinflater.inflate(R.layout.activity_submit_confirm_dialog, null);
            rootView.findViewById(R.id.img_close).setOnClickListener(new LoanConfirmDismissListener(this));
            submitButton = (TextView) rootView.findViewById(R.id.submit);
            // The initial enabled state and colour of submit come from the layout until the first
            // check change.
            submitButton.setOnClickListener(new LoanLocateClickListener(this));
            monthsText = (TextView) rootView.findViewById(R.id.months);
            amountText = (TextView) rootView.findViewById(R.id.amount);
            interestText = (TextView) rootView.findViewById(R.id.interest);
            dateText = (TextView) rootView.findViewById(R.id.date);
            checkFirst = (CheckBox) rootView.findViewById(R.id.checkFirst);
            checkSecond = (CheckBox) rootView.findViewById(R.id.checkSecond);
            checkThird = (CheckBox) rootView.findViewById(R.id.checkThird);
            checkFourth = (CheckBox) rootView.findViewById(R.id.checkFourth);
            checkFirst.setOnCheckedChangeListener(this);
            checkSecond.setOnCheckedChangeListener(this);
            checkThird.setOnCheckedChangeListener(this);
            checkFourth.setOnCheckedChangeListener(this);
            // Whole rows are clickable, so a tap beside a box also toggles it through onClick.
            rootView.findViewById(R.id.rowFirst).setOnClickListener(this);
            rootView.findViewById(R.id.rowSecond).setOnClickListener(this);
            rootView.findViewById(R.id.rowThird).setOnClickListener(this);
            rootView.findViewById(R.id.rowFourth).setOnClickListener(this);
        }
        if (loanInfo != null) {
            // The pattern #.## with US symbols rounds to at most two decimals and uses a dot
            // separator whatever the device locale. Parsing back to double changes the text:
            // 1234.567 shows as 1234.57, and 1000 shows as 1000.0.
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            // The term is the period count followed by a fixed unit suffix.
            monthsText.setText((new StringBuilder()).append(loanInfo.periods).append("\u4E2A\u6708").toString());
            amountText.setText((new StringBuilder("\uFFE5")).append(Double.parseDouble(df.format(loanInfo.principal))).toString());
            // This field shows loanInfo.monthlyPayment(), not a total interest figure.
            interestText.setText((new StringBuilder("\uFFE5")).append(Double.parseDouble(df.format(loanInfo.monthlyPayment()))).toString());
            Calendar calendar = Calendar.getInstance();
            // The first due date is one month from today, and a 31st
            // falls back to the last day of a shorter month.
            calendar.add(Calendar.MONTH, 1);
            // The date uses the year.month.day pattern with the default locale, followed by a
            // fixed first-period label.
            dateText.setText((new StringBuilder()).append((new SimpleDateFormat("yyyy.MM.dd")).format(calendar.getTime())).append("(\u7B2C\u4E00\u671F)").toString());
        }
        // The cached view is returned even when loanInfo is null, so the values from an earlier
        // showing remain.
        return rootView;
    }
}
