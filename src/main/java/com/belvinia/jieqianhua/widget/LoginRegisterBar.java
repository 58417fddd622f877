package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two halves, 登录 and 注册: a tap on the login half calls onConfirm, on the register half onCancel,
 * and the tapped half is shown selected. Login is selected at first.
 */
public class LoginRegisterBar extends LinearLayout implements View.OnClickListener {

	private final TextView loginHalf;
	private final TextView registerHalf;
	private ItemCallback callBack;

	public LoginRegisterBar(Context context) {
		this(context, null);
	}

	public LoginRegisterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		loginHalf = addHalf(context, "登录");
		registerHalf = addHalf(context, "注册");
		select(loginHalf);
	}

	private TextView addHalf(Context context, String label) {
		TextView half = new TextView(context);
		half.setText(label);
		half.setGravity(Gravity.CENTER);
		half.setOnClickListener(this);
		addView(half, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		return half;
	}

	private void select(TextView half) {
		loginHalf.setSelected(half == loginHalf);
		registerHalf.setSelected(half == registerHalf);
		loginHalf.setTextColor(half == loginHalf ? Color.parseColor("#08a8ff") : Color.parseColor("#bbbbbb"));
		registerHalf.setTextColor(half == registerHalf ? Color.parseColor("#08a8ff") : Color.parseColor("#bbbbbb"));
	}

	public void setCallBack(ItemCallback callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onClick(View v) {
		if (v.isSelected()) {
			return;
		}
		select((TextView) v);
		if (callBack != null) {
			if (v == loginHalf) {
				callBack.onConfirm();
			} else {
				callBack.onCancel();
			}
		}
	}
}
