/*
 * Builds a title-less themed dialog from dialog_confirm and lets callers append buttons to its bar
 * one at a time, so buttons appear in the order they are added.
 */
package com.belvinia.jieqianhua.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;

/**
 * A message with a row of labelled buttons. A button does only what its listener does, so the
 * listener decides when the dialog is dismissed.
 */
public class ConfirmDialog extends Dialog {
    private TextView messageView;
    private LinearLayout buttonBar;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        messageView = (TextView) findViewById(R.id.confirm_message);
        buttonBar = (LinearLayout) findViewById(R.id.confirm_buttons);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void addButton(String label, View.OnClickListener listener) {
        // Inflating with the bar as parent but not attached keeps the button layout's params,
        // which addView then applies.
        TextView button = (TextView) getLayoutInflater().inflate(R.layout.dialog_confirm_button, buttonBar, false);
        button.setText(label);
        button.setOnClickListener(listener);
        buttonBar.addView(button);
    }

    /**
     * setButton and setConfirmButton both just append, so calling either twice adds two buttons
     * rather than replacing one.
     */
    public void setButton(String label, View.OnClickListener listener) {
        addButton(label, listener);
    }

    public void setConfirmButton(String label, View.OnClickListener listener) {
        addButton(label, listener);
    }
}
