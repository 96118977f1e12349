// Stand-in for Amazon Publisher Services' web bridge (an ad SDK, not rebuilt): no ad page talks to it.
package com.amazon.aps.ads.util.adview;

public class ApsAdViewWebBridge {
    /** Would hand the ad page's message to the ad view; no ad page loads, so nothing is handed on. */
    public static void a(ApsAdViewWebBridge bridge, String message) {
    }
}
