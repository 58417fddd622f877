/*
 * RecyclerView adapter over the notice list, which NoticeDataHandler assigns and
 * NoticeClickHandler reads by position. Each row shows the remark text and a relative time built
 * from updateTime. The action button is enabled only for unread notices, those with state 0.
 */
package com.belvinia.jieqianhua.fragments.notice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;
import java.util.List;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.Transaction;
import com.belvinia.jieqianhua.util.DateUtils;

public final class NoticeAdapter extends RecyclerView.Adapter {

    /**
     * A raw list of Transaction. It stays null until NoticeDataHandler sets it, and while null
     * getItemCount reports zero rows.
     */
    List notices;
    private Context context;
    /**
     * NoticeView sets this after construction. Each holder captures it when created, so rows made
     * before assignment would get null and ignore taps.
     */
    NoticeItemListener clickListener;

    public NoticeAdapter(Context context) {
        this.context = context;
        this.notices = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_notice_list, null);
        // The listener is passed at creation time, so recycled holders keep whichever listener was
        // current when they were built.
        return new NoticeViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        NoticeViewHolder holder = (NoticeViewHolder) viewholder;
        Transaction trans = (Transaction) notices.get(position);
        holder.contentView.setText(trans.remark);
        // updateTime holds the server's "createTime", taken by Date as epoch milliseconds.
        holder.timeView.setText(DateUtils.formatRelativeTime(new Date(trans.updateTime)));

        if (trans.state == 0) {
            holder.actionButton.setEnabled(true);
        } else {
            holder.actionButton.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return notices == null ? 0 : notices.size();
    }

}
