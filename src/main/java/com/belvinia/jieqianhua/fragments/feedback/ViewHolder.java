/*
 * Caches the child views of one feedback row. FeedbackAdapter looks them up only when the row is
 * first inflated and reads them from the row's tag after that.
 */
package com.belvinia.jieqianhua.fragments.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;

public final class ViewHolder {

	public ImageView icon;
	public TextView timeText;
	public TextView contentText;
	public TextView titleText;
	public View divider;

	public ViewHolder(View v) {
		icon = (ImageView) v.findViewById(R.id.feedback_item_icon);
		timeText = (TextView) v.findViewById(R.id.feedback_item_time);
		contentText = (TextView) v.findViewById(R.id.feedback_item_content);
		titleText = (TextView) v.findViewById(R.id.feedback_item_title);
		divider = v.findViewById(R.id.divider);
	}
}
