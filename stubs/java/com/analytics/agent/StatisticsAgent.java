package com.analytics.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's StatisticsAgent, which no registry serves: error reports are
 * written to the Android log instead of an analytics server.
 */
public final class StatisticsAgent {
    private StatisticsAgent() {
    }

    public static void logError(Context context, String error) {
        Log.e("StatisticsAgent", error);
    }
}
