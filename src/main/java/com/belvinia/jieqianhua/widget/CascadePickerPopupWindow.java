/*
 * Bottom popup with two linked wheels: provinces, and the cities of the chosen province. It is fed
 * a list of province names and a map from each name to its city list. The constructor fills both
 * wheels from selection, and a(WheelView) refills the city wheel when it is called for the
 * province wheel. Showing the popup dims the activity window from 1.0 to 0.6, and dismissing it
 * brings the window back to 1.0.
 */
package com.belvinia.jieqianhua.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belvinia.jieqianhua.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;

public final class CascadePickerPopupWindow extends PopupWindow implements kankan.wheel.widget.b_2 {

    Activity activity;

    private View contentView;

    private List provinces;
    private Map citiesByProvince;
    /**
     * Start position for the wheels. x indexes provinces and y indexes the city list of that
     * province. It is read only in the constructor.
     */
    private Point selection;

    WheelView provinceWheel;
    WheelView cityWheel;

    public BankSelectListener selectListener;
    
    public CascadePickerPopupWindow( Activity activity,
    		List provinces, Map citiesByProvince,
    		Point selection ) {
        super();

        this.activity = activity;
        this.provinces = provinces;
        this.citiesByProvince = citiesByProvince;
        this.selection = selection;

        contentView = View.inflate ( activity, R.layout.window_citypicker, null);
        setContentView ( contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupAnimation);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable ( new ColorDrawable ( 0x0b000000));

        this.provinceWheel = (WheelView) contentView.findViewById(R.id.province_wheel);
        this.cityWheel = (WheelView) contentView.findViewById(R.id.county_wheel);
        this.provinceWheel.b.add(this);
        contentView.findViewById(R.id.confirmButton).setOnClickListener(
                new CascadeConfirmListener (this));

        this.provinceWheel.setViewAdapter (
                new kankan.wheel.widget.a.c (this.activity, this.provinces.toArray ()));
        this.provinceWheel.setCurrentItem (this.selection.x);
        // The city list is looked up by the province name at selection.x, so selection.y must be
        // an index into that list.
        this.cityWheel.setViewAdapter (
                new kankan.wheel.widget.a.c (this.activity,
                        ((List) this.citiesByProvince.get (this.provinces.get (this.selection.x))).toArray ()));
        this.cityWheel.setCurrentItem (this.selection.y);
    }

    // refill the second wheel when the first one changes
    @Override
    public final void a ( WheelView wheelView) {
        // Only the province wheel is handled. The city wheel is refilled from the map entry for
        // the province now selected, and a province with no entry gives an empty wheel.
        if ( wheelView == this.provinceWheel) {
            int currentItem = provinceWheel.getCurrentItem();
            String province = (String) this.provinces.get(currentItem);
            List cities = (List) this.citiesByProvince.get(province);
            if (cities == null)
                cities = new ArrayList ();
            cityWheel.setViewAdapter (
                    new kankan.wheel.widget.a.c ( activity, cities.toArray ()));
            // The city wheel restarts at its first entry, because the old index may not exist in
            // the new list.
            cityWheel.setCurrentItem (0);
        }
    }

    @Override
    public final void dismiss () {
        // The popup closes first. A 250 ms animator then raises the window alpha from 0.6 back to
        // 1.0 through CascadeUndimUpdateListener.
        super.dismiss();
        ValueAnimator animator = ValueAnimator.ofFloat(0.6F, 1.0F)
                .setDuration(250L);
        animator.addUpdateListener(new CascadeUndimUpdateListener (this));
        animator.start();
    }

    @Override
    public final void showAtLocation (View parent, int gravity, int x, int y) {
        // Once the popup is shown, a 450 ms animator passes values from 1.0 down to 0.6 to
        // CascadeDimUpdateListener. It ends at the same 0.6 that dismiss starts from.
        super.showAtLocation (parent, gravity, x, y);
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.6F)
                .setDuration(450L);
        animator.addUpdateListener(new CascadeDimUpdateListener (this));
        animator.start();
    }
}
