package com.belvinia.jieqianhua.activity;

/**
 * Runnable that hands control back to SplashActivity through access$500 when it runs.
 */
class SplashDelayRunnable implements Runnable {
    final SplashActivity activity;

    SplashDelayRunnable(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void run() {
        com.belvinia.jieqianhua.activity.SplashActivity.access$500(activity);
    }
}
