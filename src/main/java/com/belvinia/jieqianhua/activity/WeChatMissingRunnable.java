package com.belvinia.jieqianhua.activity;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.widget.ConfirmDialog;

/**
 * Tells the user that WeChat is not installed. The page's bridge calls come on a thread of their
 * own, so HelpActivity runs this on the main thread.
 */
final class WeChatMissingRunnable implements Runnable {
    final HelpActivity activity;

    WeChatMissingRunnable(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage(activity.getResources().getString(R.string.msg_weixin_uninstall));
        dialog.setConfirmButton("确定", new HelpDialogCloseListener(activity, dialog));
        dialog.setCancelable(false);
        dialog.show();
    }
}
