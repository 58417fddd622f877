/*
 * One tick of press-and-hold repeating. It schedules the next tick repeatInterval ms ahead before
 * acting, so ticks continue until RepeatTouchListener removes the callbacks.
 */
package com.belvinia.jieqianhua.activity;

class RepeatRunnable implements Runnable {
    final RepeatTouchListener owner;

    RepeatRunnable(RepeatTouchListener repeattouchlistener) {
        owner = repeattouchlistener;
    }

    @Override
    public void run() {
        owner.handler.postDelayed(this, owner.repeatInterval);
        owner.performRepeatAction();
    }
}
