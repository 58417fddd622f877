package com.belvinia.jieqianhua.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

public class BaseDialogFragment extends android.support.v4.app.n {
	@Override
	public final Dialog a(Bundle savedInstanceState) {
		// A null dialog is returned unchanged. Otherwise the dim behind is lightened to 0.2 and
		// the window background made fully transparent, so only the layout draws.
		Dialog dialog = super.a(savedInstanceState);
		if (dialog != null) {
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			params.dimAmount = 0.2f;
			dialog.getWindow().setAttributes(params);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0000000));
		}
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// normal style with the app's dialog theme
		a = 0;
		if (a == 2 || a == 3) {
			b = android.R.style.Theme_Panel;
		}
		b = 2131165356;
	}
}
