package com.belvinia.jieqianhua.activity;

/**
 * Runnable that hands control back to SplashActivity when it runs.
 */
class SplashDelayRunnable implements Runnable {
    final SplashActivity activity;

    SplashDelayRunnable(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void run() {
        activity.goNext();
    }
}
