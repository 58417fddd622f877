package com.belvinia.jieqianhua.fragments.home;

/**
 * Jumps the pager, without animation, to the currentPosition that LoopPageChangeListener set after
 * reaching the leading wrap page.
 */
final class ResetToLastRunnable implements Runnable {
	final LoopPageChangeListener listener;

	ResetToLastRunnable(LoopPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.pager.setCurrentItem(this.listener.pager.currentPosition, false);
	}
}
