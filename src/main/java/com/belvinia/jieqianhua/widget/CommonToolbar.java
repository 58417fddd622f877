/*
 * Builds an activity's root view: a vertical container holding the action_bar header with the
 * screen's own layout below it. It exposes the header's title, subtitle, menu icon and back icon.
 * Everything is inflated in the constructor, so the setters work right after construction.
 */
package com.belvinia.jieqianhua.widget;

import android.app.Activity;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;

public final class CommonToolbar {
    public LinearLayout container;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public TextView subtitleView;
    public ImageView menuView;
    Activity activity;
    private LayoutInflater inflater;
    private TextView titleView;
    private ImageView backButton;
    private View content;
    /**
     * Theme attributes read in the constructor. Index 0 is the overlay flag and index 1 the bar
     * height, matching the order obtainStyledAttributes returns.
     */
    private static int[] styleAttrs = {
            R.attr.windowActionBarOverlay,
            R.attr.actionBarSize
    };

    public CommonToolbar(Activity activity, int contentId) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        container = (LinearLayout) inflater.inflate(R.layout.activity_base_layout, null);
        // Passing container as root attaches the header to it and returns container itself, so the
        // findViewById calls below search the whole container.
        View header = inflater.inflate(R.layout.action_bar, container);
        appBarLayout = (AppBarLayout) header.findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) header.findViewById(R.id.toolbar);
        // An empty Toolbar title keeps the built-in title from showing next to the custom
        // titleView.
        toolbar.setTitle("");
        titleView = (TextView) header.findViewById(R.id.title);
        menuView = (ImageView) header.findViewById(R.id.ivActionMenu);
        subtitleView = (TextView) header.findViewById(R.id.tvActionMenu);
        backButton = (ImageView) header.findViewById(R.id.ivActionReturn);
        content = inflater.inflate(contentId, null);
        FrameLayout.LayoutParams contentParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // content sits below the header unless the theme flag says otherwise
        TypedArray array = activity.getTheme ().obtainStyledAttributes(styleAttrs);
        // Worked case: with the overlay flag false and actionBarSize at 56dp, the content gets a
        // 56dp top margin and sits below the header. With the flag true the margin is 0 and the
        // content starts under the header. If actionBarSize is missing, the material default
        // height is used instead.
        boolean hasTrans = array.getBoolean(0, false);
        int height = (int) activity.getResources ().getDimension(
                R.dimen.abc_action_bar_default_height_material);
        int h = (int) array.getDimension(1, height);
        int val = !hasTrans ? h : 0;
        array.recycle();
        contentParam.topMargin = val;
        container.addView(content, contentParam);
    }


    public final void setTitle(int resId) {
        CharSequence text = activity.getResources().getText(resId);
        this.setTitle(text);
    }
    public final void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    public final void setBackVisible(boolean visible) {
        if (visible) {
            this.backButton.setVisibility(View.VISIBLE);
            // Each call that shows the button sets a new BackButtonListener, replacing the
            // previous one.
            this.backButton.setOnClickListener(new BackButtonListener(this));
        } else
            this.backButton.setVisibility(View.GONE);
    }

    public final void setMenuVisible(boolean show) {
        if (!show)
            this.menuView.setVisibility(View.GONE);
        else
            this.menuView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the logo at the start of the toolbar, as an action bar's home icon (callers pass false).
     */
    public final void showHome(boolean visible) {
        this.toolbar.setLogo(null);
    }
}
