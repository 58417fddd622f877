/*
 * Notice list screen. It inflates the layout, attaches the adapter and the click handler, and
 * registers NoticeDataHandler for KEY_GET_NOTICE_ADD so loaded data reaches the adapter. The list
 * stays hidden until data arrives. refreshUnreadCount counts the unread entries in the adapter's
 * list and reports the count to the host activity.
 */
package com.belvinia.jieqianhua.fragments.notice;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.Transaction;
import com.belvinia.jieqianhua.ui.ControllerProvider;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.ScreenView;

public final class NoticeView extends ScreenView {

    RecyclerView recyclerView;
    NoticeAdapter adapter;
    View emptyView;

    public NoticeView(Context context) {
        super(context);

        // -1 is MATCH_PARENT for both width and height.
        addView(View.inflate(context, R.layout.act_notice_list, null), -1, -1);

        adapter = new NoticeAdapter(context);
        recyclerView = (RecyclerView) findViewById(R.id.messages_recycler_view);
        recyclerView.setBackgroundColor(Color.parseColor("#f3f3f3"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Assigned before any row exists, since each NoticeViewHolder captures the listener when
        // it is created.
        adapter.clickListener = new NoticeClickHandler(this);

        registerDataCallback(NoticeModel.KEY_GET_NOTICE_ADD, new NoticeDataHandler(this));
        
        emptyView = findViewById(R.id.empty_view);
        
        // Hidden until NoticeDataHandler chooses between the list and the empty view.
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Counts notices with state 0 and passes the count to the host's "model_key_refresh_notic"
     * data callback; for example, states [0, 1, 0] give 2.
     */
    final void refreshUnreadCount() {
        int count = 0;
        List messages = adapter.notices;
        // For a null list nothing is sent, so the host keeps its last count; an empty one sends 0.
        if (messages != null) {
            for (Object object : messages) {
                Transaction transaction = (Transaction) object;
                if (transaction.state == 0) {
                    count++;
                }
            }
            // Requires that the controller is the NoticeFragment set in getScreenView and that the
            // host activity implements ControllerProvider, otherwise the casts throw.
            ControllerProvider cp = (ControllerProvider) ((NoticeFragment) controller).getHostActivity();
            DataCallback callback = cp.findDataCallback("model_key_refresh_notic");
            if (callback != null) {
                callback.onData(count);
            }
        } 
    }

}
