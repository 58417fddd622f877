/*
 * Handles the pick-image button. When external storage is mounted, it asks the host activity's
 * ImagePickListener to pick with isCardPick set to false. Otherwise it shows a toast and makes no
 * listener call.
 */
package com.belvinia.jieqianhua.fragments.apply;

import android.os.Environment;
import android.view.View;

import com.belvinia.jieqianhua.widget.ToastUtil;

final class ImagePickClickListener implements View.OnClickListener {
    final ImagePickFragment fragment;

    ImagePickClickListener(ImagePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (fragment.listener != null) {
                fragment.listener.onPick(false);
            }
        } else {
            ToastUtil.show(fragment.getActivity(), "");
        }
    }
}
