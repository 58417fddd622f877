package com.belvinia.jieqianhua.fragments.apply;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.apply.AddBankCardActivity;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.widget.BaseDialogFragment;

/**
 * Shown before adding a card while CARD_TIP is on; "不再提醒" turns it off. Confirm opens
 * AddBankCardActivity for the card list fragment that owns this dialog (request 1) or else for the
 * activity (request 0).
 */
public final class CardTipFragment extends BaseDialogFragment implements View.OnClickListener {
    CheckBox noRemindBox;

    public static CardTipFragment newInstance() {
        return new CardTipFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_card_tip, container, false);
        noRemindBox = (CheckBox) contentView.findViewById(R.id.check_noremind);
        contentView.findViewById(R.id.card_tip_confirm).setOnClickListener(this);
        return contentView;
    }

    @Override
    public final void onClick(View v) {
        if (noRemindBox.isChecked()) {
            UserPrefs.getEditor(getActivity()).putBoolean("CARD_TIP", false);
            UserPrefs.editor.commit();
        }
        Intent intent = new Intent(getActivity(), AddBankCardActivity.class);
        Fragment parent = getParentFragment();
        if (parent != null) {
            parent.startActivityForResult(intent, 1);
        } else {
            getActivity().startActivityForResult(intent, 0);
        }
        dismissDialog(false);
    }
}
