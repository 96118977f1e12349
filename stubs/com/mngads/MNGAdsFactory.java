/* Stand-in for the MNG Ads (Madvertise) SDK (not on Maven Central): keeps its settings, serves no ad. */
package com.mngads;

import android.content.Context;

public class MNGAdsFactory {
    private static String appId;
    private final Context context;

    public MNGAdsFactory(Context context) { this.context = context; }

    public static void initialize(Context context, String appId) { MNGAdsFactory.appId = appId; }

    public static boolean isInitialized() { return appId != null; }
}
