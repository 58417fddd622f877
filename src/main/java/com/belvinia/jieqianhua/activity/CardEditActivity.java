/*
 * Shows one bank card passed in by the caller, plus an action sheet with cancel and delete choices
 * opened from the toolbar menu button. hideSheet and showSheet drive the sheet and a dimming
 * overlay. They share the sheetOpen flag, so each runs only when the state actually changes.
 * setDefaultCard posts the card id to the server and hands the reply to CardEditSettingCallback.
 * The listener classes receive this activity so they can reach these static helpers and fields.
 */
package com.belvinia.jieqianhua.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.BankCard;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.network.VolleySingleton;
import com.belvinia.jieqianhua.prefs.UserPrefs;

/**
 * 编辑银行卡
 */
public class CardEditActivity extends BaseActivity {
  /**
   * Starts false to match the overlay being transparent and disabled in onCreate.
   */
  boolean sheetOpen = false;
  BankCard bankCard;
  TextView statusView;
  View overlayView;
  View sheetView;

  // slides the action sheet down and fades out the overlay
  static void hideSheet(CardEditActivity activity) {
    if (activity.sheetOpen) {
      activity.sheetOpen = false;
      // Disabled before the fade starts, so taps on the fading overlay no longer reach its click
      // listener.
      activity.overlayView.setEnabled(false);
      ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(activity.overlayView, "alpha", new float[]{0.5F, 0.0F});
      fadeAnimator.setDuration(300L);
      int sheetHeight = activity.sheetView.getMeasuredHeight();
      float sheetY = activity.sheetView.getY();
      // Slides down by the sheet's measured height from wherever it is now; for example, y 1400
      // with height 400 ends at 1800. The 200 ms slide ends before the 300 ms fade.
      ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(activity.sheetView, "y", new float[]{sheetY, sheetHeight + sheetY});
      slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      slideAnimator.setDuration(200L);
      AnimatorSet set = new AnimatorSet();
      set.playTogether(fadeAnimator, slideAnimator);
      set.start();
    }
  }

  // slides the action sheet up and fades in the overlay
  static void showSheet(CardEditActivity activity) {
    if (!activity.sheetOpen) {
      activity.sheetOpen = true;
      activity.overlayView.setEnabled(true);
      ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(activity.overlayView, "alpha", new float[]{0.0F, 0.5F});
      fadeAnimator.setDuration(300L);
      int sheetHeight = activity.sheetView.getMeasuredHeight();
      float sheetY = activity.sheetView.getY();
      // The reverse of hideSheet: from y 1800 with height 400 the sheet ends at 1400.
      ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(activity.sheetView, "y", new float[]{sheetY, sheetY - sheetHeight});
      slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      slideAnimator.setDuration(200L);
      AnimatorSet set = new AnimatorSet();
      set.playTogether(fadeAnimator, slideAnimator);
      set.start();
    }
  }

  static void setDefaultCard(CardEditActivity activity) {
    // The card id is part of the path, the body is null, and the saved token authorizes the call.
    ApiRequests.postWithToken(activity, "/user/bankCard/defaultcard/" + activity.bankCard.id,
        null, UserPrefs.getToken(activity), new CardEditSettingCallback(activity));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_card_edit);

    // Requires a BankCard under "backcard", as CardActivity sends; without one, the lines below
    // throw.
    bankCard = getIntent().getParcelableExtra("backcard");

    // setup toolbar
    mToolBarHelper.setTitle(R.string.title_bank_card);
    mToolBarHelper.showHome(false);
    mToolBarHelper.setBackVisible(true);
    CardEditClickListener menuListener = new CardEditClickListener(this);
    mToolBarHelper.menuView.setVisibility(View.VISIBLE);
    mToolBarHelper.menuView.setOnClickListener(menuListener);

    // setup view
    String num = "**** **** **** " + bankCard.cardNumber.substring(bankCard.cardNumber.length() - 4, bankCard.cardNumber.length());
    // num above keeps the last four digits and masks the rest, so "6222020012345678" gives "****
    // **** **** 5678". A number shorter than four characters makes substring throw.
    NetworkImageView imageView = (NetworkImageView) findViewById(R.id.bank_image_view);
    imageView.setImageUrl(bankCard.logoUrl, VolleySingleton.getInstance(this).imageLoader);
    ((TextView) findViewById(R.id.bank_name_view)).setText(bankCard.bankName);
    ((TextView) findViewById(R.id.bank_num_view)).setText(num);

    statusView = (TextView) findViewById(R.id.default_view);
    // Only flag value 1 marks the card as default.
    if (bankCard.defaultFlag == 1) {
      statusView.setVisibility(View.VISIBLE);
    } else {
      statusView.setVisibility(View.GONE);
    }

    overlayView = findViewById(R.id.overlay);
    sheetView = findViewById(R.id.sheet);
    sheetView.getViewTreeObserver().addOnPreDrawListener(new CardEditPreDrawListener(this));
    overlayView.setOnClickListener(new CardEditBackListener(this));
    // The overlay starts invisible and unclickable, consistent with sheetOpen being false.
    overlayView.setEnabled(false);
    overlayView.setAlpha(0);

    findViewById(R.id.cancel).setOnClickListener(new CardEditCancelListener(this));
    findViewById(R.id.delete).setOnClickListener(new CardEditSaveListener(this));
  }
}
