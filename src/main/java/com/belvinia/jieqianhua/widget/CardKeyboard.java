package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.belvinia.jieqianhua.R;

/**
 * Number pad for ID card numbers (1-9, X, 0, delete) shown over the page in place of the system
 * keyboard. Hidden until its field is touched; "完成" hides it again.
 */
public class CardKeyboard extends LinearLayout {
    GridView keypad;

    public CardKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.card_keyboard, this);
        keypad = (GridView) findViewById(R.id.keypad_grid);
        keypad.setAdapter(new KeypadAdapter(context));
        findViewById(R.id.keyboard_hide).setOnClickListener(new HideKeyboardListener(this));
        setVisibility(GONE);
    }

    /**
     * Keys type into editText, and touching editText opens this pad.
     */
    public final void attachTo(EditText editText) {
        keypad.setOnItemClickListener(new KeypadItemClickListener(editText));
        editText.setOnTouchListener(new KeyboardTouchListener(this, editText));
    }
}
