package com.belvinia.jieqianhua.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.belvinia.jieqianhua.R;

/**
 * The spinner shown while a request runs; its text, progress_result, stays hidden until set.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
