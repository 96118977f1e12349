/* Stand-in for the maker's analytics library (not served by Maven Central): it sends nothing out of the program. */
package com.ldf.analytics;

import android.content.Context;

/** The screens' page, step, event and conversion hits; each is dropped. */
public final class Analytics {
    private static Analytics instance;

    private Analytics() {
    }

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /** Reads the subscriber state again before the next hit. */
    public void refresh() {
    }

    public void trackScreen(String screen) {
    }

    public void trackPage(String page) {
    }

    public void trackStep(String step) {
    }

    public void trackConversion() {
    }

    public void trackEvent(String event) {
    }

    public void trackEvent(String event, String channelId, String programId, String broadcastId,
            String x5, String x6, String title, String type) {
    }

    public void tagEvent(String event, String channelId, String programId, String broadcastId,
            String x5, String x6, String title, String genre) {
    }
}
