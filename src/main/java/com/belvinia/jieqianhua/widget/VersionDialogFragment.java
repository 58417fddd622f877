/*
 * Update prompt that shows the name and description of versionInfo, with a no-remind box, a cancel
 * button and a download button wired to this package's listeners. versionInfo must be set before
 * the view is first created, because onCreateView reads it then.
 */
package com.belvinia.jieqianhua.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.repay.AppVersionInfo;

public final class VersionDialogFragment extends BaseDialogFragment {
    /**
     * True until the no-remind box is checked. The button handlers store the version only when it
     * is false.
     */
    boolean showAgain = true;

    public static VersionDialogFragment newInstance () {
        return new VersionDialogFragment ();
    }

    private View contentView;

    public AppVersionInfo versionInfo;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept. On later calls it is first detached from its old
        // parent, because a view can have only one parent and adding it again would throw.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null)
                parent.removeView(contentView);
        } else {
            contentView = inflater.inflate(R.layout.fragment_update,
                    null);
            CheckBox box = (CheckBox) contentView
                    .findViewById(R.id.check_noremind);
            box.setOnCheckedChangeListener(new NoRemindCheckListener(this));
            View btn = contentView.findViewById(R.id.tvActionCancel);
            btn.setOnClickListener(new DismissClickListener(this));
            btn = contentView.findViewById(R.id.tvActionOK);
            btn.setOnClickListener(new DownloadClickListener(this));
            TextView tv = (TextView) contentView
                    .findViewById(R.id.tvVersionName);
            tv.setText("v" + versionInfo.versionName);
            tv = (TextView) contentView
                    .findViewById(R.id.tvVersionDescription);
            tv.setText(this.versionInfo.description);
        }
        return contentView;
    }
}
