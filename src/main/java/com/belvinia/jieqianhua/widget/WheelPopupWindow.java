/*
 * Bottom popup with one wheel, built from a list of items and started at initialIndex. Through
 * WheelConfirmListener, the confirm button reports the chosen index to selectListener and closes
 * the popup. Showing the popup dims the activity window to 0.6 over 450 ms with DimUpdateListener,
 * and dismissing it restores 1.0 over 250 ms with UndimUpdateListener.
 */
package com.belvinia.jieqianhua.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belvinia.jieqianhua.R;

import java.util.List;

import kankan.wheel.widget.WheelView;

public final class WheelPopupWindow extends PopupWindow  {
    Activity activity;
    private View contentView;
    private List items;
    private int initialIndex;
    WheelView wheelView;

    public OnWheelSelectListener selectListener;

    public WheelPopupWindow(Activity activity, List items, int initialIndex) {
        super();
        this.activity = activity;
        this.items = items;
        // initialIndex is passed straight to setCurrentItem, so it is an index into items.
        this.initialIndex = initialIndex;
        this.contentView = View.inflate ( activity, R.layout.window_bankpicker, null);
        setContentView ( contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupAnimation);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable ( new ColorDrawable ( 0x0b000000));

        this.wheelView = (WheelView) this.contentView.findViewById(R.id.wheel);
        this.contentView.findViewById(R.id.confirmButton).setOnClickListener(
                new WheelConfirmListener (this));

        // The items are passed to the wheel as a toArray copy, so later changes to the list do not
        // reach the wheel.
        this.wheelView.setViewAdapter (
                new kankan.wheel.widget.a.c (this.activity, this.items.toArray ()));
        this.wheelView.setCurrentItem(this.initialIndex);
    }

    @Override
    public final void dismiss () {
        // The window closes before the alpha animation starts, so the fade back to 1.0 plays over
        // the activity alone.
        super.dismiss();
        ValueAnimator animator = ValueAnimator.ofFloat(0.6F, 1.0F)
                .setDuration(250L);
        animator.addUpdateListener(new UndimUpdateListener (this));
        animator.start();
    }

    @Override
    public final void showAtLocation (View parent, int gravity, int x, int y) {
        super.showAtLocation (parent, gravity, x, y);
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.6F)
                .setDuration(450L);
        animator.addUpdateListener(new DimUpdateListener (this));
        animator.start();
    }
}
