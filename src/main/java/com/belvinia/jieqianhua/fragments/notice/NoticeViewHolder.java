/*
 * Holds the views of one notice row. A tap anywhere on the row is forwarded to a
 * NoticeItemListener as the row's position.
 */
package com.belvinia.jieqianhua.fragments.notice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;

public final class NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView contentView;
    public TextView actionButton;
    public TextView timeView;
    public NoticeItemListener listener;

    public NoticeViewHolder(View itemView, NoticeItemListener listener) {
        super(itemView);
        this.listener = listener;
        contentView = (TextView) itemView.findViewById(R.id.content);
        actionButton = (TextView) itemView.findViewById(R.id.action);
        timeView = (TextView) itemView.findViewById(R.id.time);

        // The whole row is the click target, not only the action button.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // A null listener makes taps do nothing.
        if (listener != null) {
            // The layout position is passed on as the row position.
            int pos = getLayoutPosition();
            listener.onItemClick(pos);
        }
    }
}
