/*
 * Turns taps on the keypad grid into edits of one EditText. Position 11 removes the last
 * character, any other TextView key appends its label, and afterwards the cursor moves to the end.
 */
package com.belvinia.jieqianhua.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

public final class KeypadItemClickListener implements AdapterView.OnItemClickListener {

    private EditText editText;

    public KeypadItemClickListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {

        // position 11 is the delete key
        if (position == 11) {
            int length = editText.getText().toString().length();
            // An empty field is left as it is, instead of calling substring(0, -1), which would
            // throw.
            if (length != 0) {
                editText.setText(editText.getText().toString().substring(0, length - 1));
            }
        } else if (view instanceof TextView) {
            editText.setText(editText.getText().toString() +
                    ((TextView) view).getText().toString());
        }

        // Moving the selection to the end after each setText keeps typing going at the end of the
        // text.
        Editable etext = editText.getText();
        if (etext instanceof Spannable) {
            Selection.setSelection((Spannable) etext,
                    etext.length());
        }
    }
}
