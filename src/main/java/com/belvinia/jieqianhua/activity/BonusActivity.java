/*
 * Shows the user's red-packet list as two swipeable pages, current and history. Each page is an
 * EnvelopeFragment told which list to show through a "type" argument. Two tab labels switch pages
 * on tap, and an indicator view follows the pager's scroll, starting from the X held in
 * indicatorOffset. Back opens HomeActivity and closes this screen instead of returning to whatever
 * opened it.
 */
package com.belvinia.jieqianhua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.fragments.envelope.EnvelopeFragment;
import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.message.MessagePagerAdapter;
import com.belvinia.jieqianhua.prefs.UserPrefs;

/**
 * 红包列表
 */
public class BonusActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    ViewPager viewPager;
    View indicatorView;
    View tabsView;
    /**
     * Base X of the indicator while page 0 is fully shown; this class only reads it, in
     * onPageScrolled.
     */
    float indicatorOffset;

    private TextView currentTab;
    private TextView historyTab;
    private EnvelopeFragment currentFragment;
    private EnvelopeFragment historyFragment;

    @Override
    public void onBackPressed() {
        // Back always goes to HomeActivity, then finish() removes this screen so it is not left
        // underneath.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);

        mToolBarHelper.setTitle(R.string.bonus);
        mToolBarHelper.showHome(false);
        mToolBarHelper.setBackVisible(true);
        // Opening the list writes false to the bonus tip preference.
        UserPrefs.setBonusTip(this, false);

        currentFragment = new EnvelopeFragment();
        Bundle bundle1 = new Bundle();
        // Type 0 is the page labelled 当前 and type 1 the page labelled 历史. The array order below
        // puts them at pager positions 0 and 1, which onClick relies on.
        bundle1.putInt("type", 0);
        currentFragment.setArguments(bundle1);

        historyFragment = new EnvelopeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        historyFragment.setArguments(bundle2);

        indicatorView = findViewById(R.id.indicator);
        TextView tab1 = (TextView) findViewById(R.id.tab1);
        tab1.setText("当前");
        TextView tab2 = (TextView) findViewById(R.id.tab2);
        tab2.setText("历史");
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager(),
                new Fragment[]{currentFragment, historyFragment}));
        viewPager.setOnPageChangeListener(this);
        currentTab = (TextView) findViewById(R.id.tv1);
        historyTab = (TextView) findViewById(R.id.tv2);
        // The tv1 and tv2 views in this layout are hidden; the tab1 and tab2 labels are used
        // instead.
        currentTab.setVisibility(View.GONE);
        historyTab.setVisibility(View.GONE);

        tabsView = findViewById(R.id.tabs);
        tabsView.getViewTreeObserver().addOnPreDrawListener(new BonusIndicatorPreDrawListener(this));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only scrolling away from page 0 moves the indicator, by half the pager's pixel offset.
        // For example, a 540 px drag toward page 1 puts it 270 px right of indicatorOffset. Events
        // with position 1 leave it where it was.
        if (position == 0) {
            indicatorView.setX(indicatorOffset + positionOffsetPixels * 0.5f);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onClick(View v) {
        // Tab ids map to fixed pager positions, matching the fragment order given to the adapter.
        switch (v.getId()) {
            case R.id.tab1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab2:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

}
