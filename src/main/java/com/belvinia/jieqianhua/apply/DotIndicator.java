/*
 * Container that inflates the four-step apply layout at full width and keeps the four step icons
 * in order.
 */
package com.belvinia.jieqianhua.apply;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvinia.jieqianhua.R;

/**
 * 申请步骤指示器，包含四个步骤图标
 * 
 */
public final class DotIndicator extends LinearLayout {
  ImageView[] dots;
  /**
   * Starts at 0; getSelected reports it.
   */
  int selected = 0;


  public DotIndicator(Context context) {
    super(context, null, 0);
    View view = inflate(context, R.layout.step_applyfor, null);
    LayoutParams params =
      new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(params);
    // dots[0] to dots[3] map to step_1 through step_4, in that order.
    dots = new ImageView[4];
    dots[0] = (ImageView) view.findViewById(R.id.step_1);
    dots[1] = (ImageView) view.findViewById(R.id.step_2);
    dots[2] = (ImageView) view.findViewById(R.id.step_3);
    dots[3] = (ImageView) view.findViewById(R.id.step_4);
    addView(view);
  }

  public final int getSelected() {
    return this.selected;
  }

  @Override
  protected final void onLayout(boolean changed, int l, int t, int r, int b) {
    // Delegates to LinearLayout without change.
    super.onLayout(changed, l, t, r, b);
  }
}
