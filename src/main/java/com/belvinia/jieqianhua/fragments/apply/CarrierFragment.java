package com.belvinia.jieqianhua.fragments.apply;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.widget.RoundProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step 4: uploads the phone's contacts to /user/contacts, the ring filling once they are up, then
 * confirms the carrier data at /user/carrier and asks the host to refresh. A part
 * the status already marks done is skipped.
 */
public final class CarrierFragment extends Fragment implements View.OnClickListener {
    ApplicationStatus userInfo;
    RoundProgressBar progressBar;
    View startButton;
    JSONArray contacts;

    public static CarrierFragment newInstance(ApplicationStatus status) {
        CarrierFragment fragment = new CarrierFragment();
        Bundle args = new Bundle();
        args.putParcelable("user", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userInfo = getArguments().getParcelable("user");
        View rootView = inflater.inflate(R.layout.fragment_carrier, container, false);
        progressBar = (RoundProgressBar) rootView.findViewById(R.id.contacts_progress);
        startButton = rootView.findViewById(R.id.carrier_start);
        startButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public final void onClick(View v) {
        if (userInfo.contactsUploaded == 1) {
            confirmCarrier();
            return;
        }
        contacts = readContacts();
        startButton.setEnabled(false);
        progressBar.setMaxNum(Math.max(contacts.length(), 1));
        progressBar.setProgress(0);
        uploadContacts();
    }

    /**
     * Name and number of every phone entry, as {name, phone}.
     */
    private JSONArray readContacts() {
        JSONArray list = new JSONArray();
        Cursor cursor = getActivity().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                JSONObject contact = new JSONObject();
                try {
                    contact.put("name", cursor.getString(0));
                    contact.put("phone", cursor.getString(1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                list.put(contact);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Sends all contacts in one request; the ring fills when the server has them.
     */
    final void uploadContacts() {
        JSONObject body = new JSONObject();
        try {
            body.put("contacts", contacts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postWithTokenLoading(getActivity(), "/user/contacts", body,
                UserPrefs.getToken(getActivity()), new ContactsUploadCallback(this), true);
    }

    final void confirmCarrier() {
        startButton.setEnabled(false);
        ApiRequests.postWithTokenLoading(getActivity(), "/user/carrier", new JSONObject(),
                UserPrefs.getToken(getActivity()), new CarrierConfirmCallback(this), true);
    }
}
