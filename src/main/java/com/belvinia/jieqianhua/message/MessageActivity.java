/*
 * Hosts two pages in a ViewPager, with two tab labels and a toolbar action that follow the current
 * page. Tab taps only move the pager, so taps and swipes both reach onPageSelected, which updates
 * the tab highlight and the action's visibility and notifies the feedback page. The activity also
 * serves as a ControllerProvider: child views look up its one data callback by key, and the
 * toolbar action is relayed to the notice fragment's result callback.
 */
package com.belvinia.jieqianhua.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.BaseActivity;
import com.belvinia.jieqianhua.fragments.feedback.FeedbackFragment;
import com.belvinia.jieqianhua.fragments.notice.NoticeFragment;
import com.belvinia.jieqianhua.ui.ControllerProvider;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.ResultCallback;

/**
 * 消息中心: the notice page and the feedback page. NoticeView reports its unread count here under
 * "model_key_refresh_notic".
 */
public class MessageActivity extends BaseActivity implements ControllerProvider,
        ViewPager.OnPageChangeListener, View.OnClickListener {
    ViewPager viewPager;
    TextView noticeTab;
    TextView feedbackTab;
    private NoticeFragment noticeFragment;
    private FeedbackFragment feedbackFragment;
    /**
     * Created once per activity, so every lookup receives the same callback object.
     */
    private DataCallback unreadCallback = new UnreadCountCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        mToolBarHelper.setTitle("消息中心");
        mToolBarHelper.setBackVisible(true);
        mToolBarHelper.subtitleView.setText("全部已读");
        mToolBarHelper.subtitleView.setOnClickListener(this);

        noticeFragment = NoticeFragment.newInstance();
        feedbackFragment = FeedbackFragment.newInstance();
        noticeTab = (TextView) findViewById(R.id.message_tab_notice);
        feedbackTab = (TextView) findViewById(R.id.message_tab_feedback);
        noticeTab.setOnClickListener(this);
        feedbackTab.setOnClickListener(this);
        // onPageSelected does not run for the starting page, so the first tab is highlighted here
        // by hand.
        noticeTab.setSelected(true);

        viewPager = (ViewPager) findViewById(R.id.message_pager);
        viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager(),
                new Fragment[]{noticeFragment, feedbackFragment}));
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public DataCallback findDataCallback(String key) {
        // Any other key, null included, gives null, so callers must check before use.
        return "model_key_refresh_notic".equals(key) ? unreadCallback : null;
    }

    @Override
    public ResultCallback findResultCallback(String key) {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v == noticeTab) {
            // Only the pager is moved; onPageSelected then updates the tabs and the toolbar.
            viewPager.setCurrentItem(0);
        } else if (v == feedbackTab) {
            viewPager.setCurrentItem(1);
        } else {
            // 全部已读
            ResultCallback cb = noticeFragment.findResultCallback("model_key_getreadall");
            // If the notice fragment offers no such callback, the tap does nothing.
            if (cb != null)
                cb.onResult(null);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Mark-all-read belongs to the notice page; leaving the feedback page drops its keyboard.
     */
    @Override
    public void onPageSelected(int position) {
        noticeTab.setSelected(position == 0);
        feedbackTab.setSelected(position == 1);
        // INVISIBLE rather than GONE keeps the toolbar layout from shifting between pages.
        mToolBarHelper.subtitleView.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        DataCallback cb = feedbackFragment.findDataCallback("model_key_get_changefocus");
        if (cb != null)
            cb.onData(null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
