/*
 * Builds the feedback screen, which has a message list, an empty-state scroll view, a text input
 * and a send button. The list starts hidden and the send button disabled. QuestionsCallback
 * switches between the list and the empty state when data arrives, and ContentWatcher toggles the
 * button as the text changes. Sending posts the input together with device information, and
 * SendResponseHandler clears the input and reloads the thread on success.
 */
package com.belvinia.jieqianhua.fragments.feedback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.ui.ScreenView;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.util.DeviceInfo;
import com.belvinia.jieqianhua.util.ScreenUtils;
import com.belvinia.jieqianhua.util.ViewAnimUtils;
import com.belvinia.jieqianhua.widget.AutoHideController;
import com.belvinia.jieqianhua.widget.ToastUtil;

import org.json.JSONObject;

public final class FeedbackView extends ScreenView implements View.OnClickListener {

	EditText input;
	ListView list;
	FeedbackAdapter adapter;
	ScrollView emptyScroll;
	View emptyView;
	TextView sendButton;
	private View topShadow;

	public FeedbackView(Context context) {
		super(context);
		addView(View.inflate(context, R.layout.layout_feedback_list, null), -1,
				-1);

		input = (EditText) findViewById(R.id.feedback_input);
		ViewAnimUtils.hideKeyboard(input);
		input.addTextChangedListener(new ContentWatcher(this));

		list = (ListView) findViewById(R.id.feedback_listView);
		list.setVerticalScrollBarEnabled(false);
		list.setFadingEdgeLength(0);
		list.setBackgroundColor(Color.parseColor("#f3f3f3"));
		topShadow = findViewById(R.id.feedback_top_shadow);
		// The footer is 15% of the screen width tall, so a screen 1080 px wide gives 162 px.
		int footerHeight = (int) (ScreenUtils.getScreenWidth((Activity) getContext()) * .15f);
		KeyboardHider hider = new KeyboardHider(this);
		AutoHideController helper = new AutoHideController();
		// The scroll threshold is 90% of the scaled touch slop, truncated; a slop of 16 px gives
		// 14.
		helper.scrollThreshold = (int) (ViewConfiguration.get(getContext()).getScaledTouchSlop() * 0.9);
		helper.listView = list;
		helper.target = topShadow;
		// Transparent footer so the last items can scroll clear of the input bar
		View footer = new View(list.getContext());
		footer.setLayoutParams(new AbsListView.LayoutParams(-1, footerHeight));
		footer.setBackgroundColor(Color.parseColor("#00000000"));
		list.addFooterView(footer);
		list.setOnScrollListener(helper.scrollListener);
		list.setOnTouchListener(helper.touchListener);
		// The helper watches scrolls and touches on the list. Its target is the top shadow and its
		// listener is the KeyboardHider, which closes the keyboard.
		helper.listener = hider;
		helper.showView();

		adapter = new FeedbackAdapter(context);
		list.setAdapter(adapter);

		emptyScroll = (ScrollView) findViewById(R.id.feedback_emptyView);
		emptyScroll.setVerticalScrollBarEnabled(false);

		emptyView = findViewById(R.id.feedback_emptyView_inner);
		// Stays hidden until QuestionsCallback receives a non-empty thread.
		list.setVisibility(View.GONE);

		sendButton = (TextView) findViewById(R.id.feedback_sendBtn);
		sendButton.setOnClickListener(this);
		// Stays disabled until ContentWatcher sees non-blank text.
		sendButton.setEnabled(false);

		// Callbacks are matched by key, so the feedbacks key here must be the same one the
		// controller and the response handler use.
		registerDataCallback("model_key_get_feedbacksquestions",
				new QuestionsCallback(this));
		registerDataCallback("model_key_get_changefocus",
				new FocusCallback(this));
	}



	@Override
	public final void onClick(View v) {
		JSONObject deviceInfo;
		JSONObject json = new JSONObject();
		// Any failure while gathering device info or filling the JSON aborts the send with a
		// toast, so no partial request is posted.
		try {
			deviceInfo = DeviceInfo.buildDeviceInfo(getContext());
			json.put("content", input.getText());
			json.put("pid", 0);
			json.put("device", deviceInfo);
		} catch (Exception e) {
			ToastUtil.show(getContext(),"设备信息获取异常，请检查权限是否打开");
			return;
		}
		// The token comes from UserPrefs, and both the success and the failure reply go to
		// SendResponseHandler.
		ApiRequests.postWithTokenLoading((Activity) getContext(),
				"/user/feedbacks/v2/add", json,
				UserPrefs.getToken(getContext()),
				new SendResponseHandler(this), true);

	}
}
