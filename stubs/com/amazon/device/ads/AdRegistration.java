/* Stand-in for the Amazon Publisher Services SDK (not on Maven Central): registers the app, bids never win. */
package com.amazon.device.ads;

import android.content.Context;

/**
 * Keeps only the first non-empty app key in one shared instance, and its logging and testing
 * switches do nothing in this stub.
 */
public final class AdRegistration {
    private static AdRegistration instance;
    private static DTBAdNetworkInfo adNetworkInfo;
    private static MRAIDPolicy mraidPolicy = MRAIDPolicy.DFP;
    private final String appKey;

    private AdRegistration(String appKey) { this.appKey = appKey; }

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (appKey == null || appKey.isEmpty()) {
            throw new IllegalArgumentException("An app key is required");
        }
        if (instance == null) {
            instance = new AdRegistration(appKey);
        }
        return instance;
    }

    public static synchronized boolean isInitialized() { return instance != null; }

    public static String getAppKey() { return instance == null ? null : instance.appKey; }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) { adNetworkInfo = info; }

    public static void setMRAIDPolicy(MRAIDPolicy policy) { mraidPolicy = policy; }

    public static void enableLogging(boolean enabled) { }

    public static void enableTesting(boolean enabled) { }
}
