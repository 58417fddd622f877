/*
 * Shows a one-button dialog from dialog_simple_tip; the fragment is its own click listener, so a
 * tap on the button calls dismissDialog(false) from BaseDialogFragment.
 */
package com.belvinia.jieqianhua.fragments.apply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.widget.BaseDialogFragment;

/**
 * The rules for adding a bank card, closed by its one button.
 */
public final class SimpleTipFragment extends BaseDialogFragment implements View.OnClickListener {

    public static SimpleTipFragment newInstance() {
        return new SimpleTipFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_simple_tip, container, false);
        // This button is the only view wired here, so taps elsewhere in the content do nothing.
        contentView.findViewById(R.id.simple_tip_ok).setOnClickListener(this);
        return contentView;
    }

    @Override
    public final void onClick(View v) {
        dismissDialog(false);
    }
}
