/*
 * Dialog fragment base that applies the app's dialog theme, a light 0.2 dim and a transparent
 * window background, and puts simple calls in front of show and dismiss.
 */
package com.belvinia.jieqianhua.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;

import com.belvinia.jieqianhua.R;

public class BaseDialogFragment extends DialogFragment {
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// The window attributes are read, changed and written back with setAttributes. The
		// transparent background leaves only the layout's own drawable visible.
		if (dialog != null) {
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			params.dimAmount = 0.2f;
			dialog.getWindow().setAttributes(params);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// normal style with the app's dialog theme
		setStyle(STYLE_NORMAL, R.style.DialogTheme);
	}

	public void showDialog(FragmentManager manager, String tag) {
		show(manager, tag);
	}

	/**
	 * dismissAllowingStateLoss lets the dialog close after the host has saved its state; plain
	 * dismiss throws in that case.
	 */
	public void dismissDialog(boolean allowStateLoss) {
		if (allowStateLoss)
			dismissAllowingStateLoss();
		else
			dismiss();
	}
}
