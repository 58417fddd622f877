/*
 * Feeds the feedback conversation list with ActionLog rows, each showing an icon, a title, the
 * message text and a relative time. The item list is null until QuestionsCallback assigns it and
 * calls notifyDataSetChanged, and getCount reports zero until then.
 */
package com.belvinia.jieqianhua.fragments.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.ActionLog;
import com.belvinia.jieqianhua.util.DateUtils;

import java.util.Date;
import java.util.List;

public final class FeedbackAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	List items;

	public FeedbackAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		items = null;
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions serve as ids, so an id belongs to an entry only while the list is unchanged.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are inflated once and then recycled, and the ViewHolder kept in the tag spares
		// repeated child lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_feedback, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ActionLog f = (ActionLog) items.get(position);
		// Entries without an admin id are the user's own messages
		if (f.adminId == 0) {
			holder.icon.setImageResource(R.drawable.mine_image_me);
			holder.titleText.setText("我");
		} else {
			holder.icon.setImageResource(R.drawable.mine_image_response);
			holder.titleText.setText(f.username);
		}
		holder.contentText.setText(f.content);
		// createTime is passed straight to Date, so it is read as epoch milliseconds.
		holder.timeText.setText(DateUtils.formatRelativeTime(new Date(
				f.createTime)));

		return convertView;
	}
}
