/*
 * Looks up the text views of one repayment card page and carries the number formatter used to
 * print its amounts.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import com.belvinia.jieqianhua.R;

final class RepaymentCardHolder {

    TextView totalText;
    TextView infoText;
    TextView principalText;
    TextView interestText;
    TextView feeText;
    TextView lateFeeText;
    TextView repayButton;
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, and US symbols force "." so
     * Double.parseDouble reads the result back on any locale; for example, 3.456 formats as
     * "3.46".
     */
    DecimalFormat formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    public RepaymentCardHolder(View view) {
        totalText = (TextView) view.findViewById(R.id.total);
        // infoText is bound to R.id.time and receives the due date and the day-count text.
        infoText = (TextView) view.findViewById(R.id.time);
        principalText = (TextView) view.findViewById(R.id.principal);
        interestText = (TextView) view.findViewById(R.id.interest);
        feeText = (TextView) view.findViewById(R.id.fee);
        lateFeeText = (TextView) view.findViewById(R.id.late_fee);
        repayButton = (TextView) view.findViewById(R.id.btn_go_repay);
    }

}
