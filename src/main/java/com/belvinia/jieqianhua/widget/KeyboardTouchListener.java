/*
 * Touch handler for a field that takes its input from CardKeyboard. Each touch closes the system
 * soft keyboard, shows the custom keyboard and moves the cursor to the end of the text.
 */
package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardTouchListener implements View.OnTouchListener {
    final CardKeyboard keyboard;
    final EditText editText;

    public KeyboardTouchListener(CardKeyboard keyboard, EditText editText) {
        this.keyboard = keyboard;
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // hide the system keyboard and show the custom one instead
        int inputType = editText.getInputType ();
        InputMethodManager imm = (InputMethodManager)
                keyboard.getContext ().getSystemService ( Context.INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // The input type is set to TYPE_NULL and then restored, so the field keeps its original
        // type once the custom keyboard is showing.
        editText.setInputType(InputType.TYPE_NULL);
        keyboard.setVisibility(View.VISIBLE);
        editText.setInputType(inputType);

        Editable etext = editText.getText();
        if (etext instanceof Spannable) {
            Selection.setSelection((Spannable) etext,
                    etext.length());
        }
        // Returning false leaves the event to the EditText, which still handles the touch itself.
        return false;
    }
}
