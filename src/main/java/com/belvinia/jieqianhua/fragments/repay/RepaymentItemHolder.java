/*
 * Holds the text views of one row in the installment list, plus a number formatter, and is kept in
 * the row view's tag for reuse.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import com.belvinia.jieqianhua.R;

final class RepaymentItemHolder {

    TextView periodText;
    TextView dateText;
    TextView totalText;
    TextView statusText;
    DecimalFormat formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    RepaymentItemHolder(View view) {
        // periodText, which gets the "第N期" label, is bound to R.id.earnings_text, and dateText is
        // bound to R.id.period_text.
        periodText = (TextView) view.findViewById(R.id.earnings_text);
        dateText = (TextView) view.findViewById(R.id.period_text);
        totalText = (TextView) view.findViewById(R.id.total);
        statusText = (TextView) view.findViewById(R.id.status_text);
    }
}
