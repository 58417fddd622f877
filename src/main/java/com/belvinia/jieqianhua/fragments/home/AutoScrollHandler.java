package com.belvinia.jieqianhua.fragments.home;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the banner forward one page for each message, then sends itself another message 5000 ms
 * later. Once a first message arrives, the pager keeps cycling.
 */
final class AutoScrollHandler extends Handler {
	final LoanHomeView owner;

	AutoScrollHandler(LoanHomeView owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (owner.bannerPager != null) {
			owner.bannerPager.setCurrentItem(this.owner.bannerPager.currentPosition + 1);
		}
		// 每隔5000ms发送一次消息，切换到下一张图片
		removeCallbacks(null);
		sendMessageDelayed(obtainMessage(), 5000);
	}
}
