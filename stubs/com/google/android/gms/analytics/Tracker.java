/* Stand-in for Google Analytics for Android (its implementation is not on Maven Central): builds hits, sends nothing. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    public void setSampleRate(double sampleRate) { fields.put("&sf", String.valueOf(sampleRate)); }
    public void setScreenName(String screenName) { fields.put("&cd", screenName); }
    public void enableAdvertisingIdCollection(boolean enabled) { }

    /** The hit goes nowhere. */
    public void send(Map<String, String> hit) { }
}
