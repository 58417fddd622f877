/*
 * Turns the envelopes reply into Coupon objects and binds them to the list of the EnvelopeFragment
 * that made the request. Parsing happens before the activity check, and only the binding step
 * needs the fragment to still be attached.
 */
package com.belvinia.jieqianhua.fragments.envelope;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.adapter.CouponListAdapter;
import com.belvinia.jieqianhua.model.Coupon;
import com.belvinia.jieqianhua.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the coupon list from body.items; the history page uses its own row layout.
 */
final class EnvelopeListCallback extends ResponseCallback {
    final EnvelopeFragment fragment;

    EnvelopeListCallback(EnvelopeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        List<Coupon> coupons = new ArrayList<>();
        // A missing items array gives an empty list, which still gets an adapter, so the empty
        // view shows.
        JSONArray items = object.optJSONObject("body").optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            coupons.add(Coupon.fromJson(items.optJSONObject(i)));
        }
        // The answer may come after the page has left its activity.
        if (fragment.getActivity() == null) {
            return;
        }
        // Type 0 uses the current-coupon row; any other value, such as 1, uses the history row.
        int layoutId = fragment.type == 0 ? R.layout.item_coupon : R.layout.item_coupon_history;
        fragment.listView.setAdapter(new CouponListAdapter(fragment.getActivity(), coupons, layoutId));
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
    }
}
