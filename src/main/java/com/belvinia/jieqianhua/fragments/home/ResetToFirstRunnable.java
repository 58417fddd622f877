package com.belvinia.jieqianhua.fragments.home;

/**
 * Jumps the pager, without animation, to the currentPosition that LoopPageChangeListener set after
 * reaching the trailing wrap page.
 */
final class ResetToFirstRunnable implements Runnable {
	final LoopPageChangeListener listener;

	ResetToFirstRunnable(LoopPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.pager.setCurrentItem(this.listener.pager.currentPosition, false);
	}
}
