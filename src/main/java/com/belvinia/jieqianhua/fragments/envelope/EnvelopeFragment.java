/*
 * Builds a list page whose rows come from an asynchronous GET of /user/envelopes. The fragment
 * reads its type argument, wires the list and its empty view, then hands itself to
 * EnvelopeListCallback, which later reads type and listView to fill the list once the reply
 * arrives.
 */
package com.belvinia.jieqianhua.fragments.envelope;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;

/**
 * The user's coupons of one page of BonusActivity: argument "type" 0 the current ones, 1 the
 * history (used or expired).
 */
public final class EnvelopeFragment extends Fragment {
    int type;
    ListView listView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        View view = inflater.inflate(R.layout.fragment_envelope, container, false);
        listView = (ListView) view.findViewById(R.id.envelope_list);
        // The empty view shows while no adapter is set and again when the adapter holds no
        // coupons.
        listView.setEmptyView(view.findViewById(R.id.envelope_empty));
        ApiRequests.getWithTokenLoading(getActivity(), "/user/envelopes",
                UserPrefs.getToken(getActivity()) + "&type=" + type, new EnvelopeListCallback(this), false);
        return view;
    }
}
