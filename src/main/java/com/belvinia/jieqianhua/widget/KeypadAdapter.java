/*
 * Supplies the twelve keys of a numeric keypad: digits 1–9 at positions 0–8, an "X" key at 9, 0 at
 * 10 and a delete image at 11. Each key is a third of the screen width wide and a seventh of it
 * tall. Every key gets a VibrateTouchListener that gives a short buzz on press.
 */
package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;

final class KeypadAdapter extends BaseAdapter {
    Context context;
    private int keyWidth;

    public KeypadAdapter(Context context) {
        this.context = context;
        // Full screen width in pixels, used as the keypad width whatever the parent's real width
        // is.
        keyWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    private static TextView createKeyView(Context context, int keyboardWidth) {
        TextView keyView = new TextView(context);
        keyView.setBackgroundResource(R.drawable.keyboard_key_bg);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.keyboardSize));
        keyView.setGravity(Gravity.CENTER);
        keyView.setTypeface(Typeface.DEFAULT_BOLD);
        // Worked size: on a 1080-pixel-wide screen each key is 360 by 154 pixels, because integer
        // division drops the remainder of 1080/7.
        keyView.setLayoutParams(new AbsListView.LayoutParams
                (keyboardWidth / 3, keyboardWidth / 7));
        return keyView;
    }

    @Override
    public final int getCount() {
        return 12;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View keyView = null;
        // Position 9 uses the other-key background and holds the letter X. KeypadItemClickListener
        // appends it like any digit.
        if (position == 9) {
            TextView numButton = createKeyView(context, keyWidth);
            keyView = numButton;
            numButton.setBackgroundResource(R.drawable.keyboard_key_other_bg);
            numButton.setText("X");
        } else {
            if (position == 11) {
                ImageView keyButton = new ImageView(context);
                keyView = keyButton;
                keyButton.setImageResource(R.drawable.keyboard_delete);
                keyButton.setBackgroundResource(R.drawable.keyboard_key_other_bg);
                keyButton.setScaleType(ImageView.ScaleType.CENTER);
                // The delete key is an ImageView, so it is sized here instead of by createKeyView.
                keyButton.setLayoutParams(new AbsListView.LayoutParams
                        (keyWidth / 3, keyWidth / 7));
            } else if (position == 10) {
                TextView numButton = createKeyView(context, keyWidth);
                keyView = numButton;
                numButton.setText("0");
            } else {
                TextView numButton = createKeyView(context, keyWidth);
                keyView = numButton;
                // Positions 0–8 show their position plus one, giving 1 to 9.
                numButton.setText("" + (position + 1));
            }
        }
        // convertView is not reused: each call builds a fresh view and listener.
        keyView.setOnTouchListener(new VibrateTouchListener (this));
        return keyView;
    }
}
