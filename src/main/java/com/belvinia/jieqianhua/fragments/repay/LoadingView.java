/*
 * Waiting screen shown on the repay tab while the status is not 5. It inflates the loading layout,
 * finds the pig and the three cloud images, and leaves the animation to LoadingAnimStarter at the
 * first pre-draw. Its package-private fields hold the running animators and two flags that outside
 * listeners read and reset to stop the animation and start it again.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.util.ScreenUtils;

public final class LoadingView extends LinearLayout {
	/**
	 * Set true when the animators are cancelled; it keeps them from being cancelled twice and ends
	 * the bounce loop.
	 */
	boolean cancelled = false;
	/**
	 * Keeps LoadingAnimStarter from building a second set of animators while one is running.
	 */
	boolean started = false;

	int screenWidth;
	ImageView icon1;
	ImageView icon2;
	ImageView icon3;
	ImageView icon4;

	AnimatorSet bounceSet;
	ObjectAnimator slowAnimator;
	ObjectAnimator mediumAnimator;
	ObjectAnimator fastAnimator;

	AnimationDrawable spinner;
	float startY;

	public LoadingView(Context context) {
		super(context, null, 0);
		View contentView = inflate(context, R.layout.view_repay_loading, null);
		addView(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		icon1 = (ImageView) findViewById(R.id.pig_huge);
		icon1.setImageResource(R.drawable.anim_pig_spin);
		icon2 = (ImageView) findViewById(R.id.cloud_one);
		icon3 = (ImageView) findViewById(R.id.cloud_two);
		icon4 = (ImageView) findViewById(R.id.cloud_three);

		// The context must be an Activity; anything else makes this cast fail.
		screenWidth = ScreenUtils.getScreenWidth((Activity) getContext());

		getViewTreeObserver().addOnPreDrawListener(new LoadingAnimStarter(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Animations stopped by a status-5 result start again at the next pre-draw once the view
		// is shown again.
		if (cancelled) {
			getViewTreeObserver().addOnPreDrawListener(new LoadingAnimStarter(this));
		}
	}
}
