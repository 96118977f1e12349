/* Stand-in for the Start.io ads SDK (not on Maven Central): an interstitial that never loads, so it never shows. */
package com.startapp.sdk.adsbase;

import android.app.Activity;

public class StartAppAd {
    /** Would show the ad over the activity; no ad loads, so nothing shows. */
    public static void c(StartAppAd ad, Activity activity) {
    }
}
