package com.belvinia.jieqianhua.activity;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

/**
 * Tells the user which WeChat id was copied. The page's bridge calls come on a thread of their
 * own, so HelpActivity runs this on the main thread.
 */
final class CopiedTextRunnable implements Runnable {
    final HelpActivity activity;
    final String text;

    CopiedTextRunnable(HelpActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage("微信号：" + text + "\n已复制到剪贴板");
        dialog.setConfirmButton("确定", new HelpDialogDismissListener(activity, dialog));
        dialog.setCancelable(false);
        dialog.show();
    }
}
