/* Stand-in for the maker's analytics library (not served by Maven Central): its settings. */
package com.ldf.analytics;

public final class AnalyticsConfig {
    /** The share of hits, in percent, that the Google Analytics tracker samples. */
    public static String sampleRate = "100";

    private AnalyticsConfig() {
    }
}
