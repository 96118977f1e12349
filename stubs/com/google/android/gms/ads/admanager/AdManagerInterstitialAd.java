/* Stand-in for the Google Mobile Ads SDK (its API jar is not on Maven Central): no ad ever loads; requests end in "no fill". */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** An Ad Manager interstitial; as no ad ever loads, no instance is ever made. */
public abstract class AdManagerInterstitialAd extends InterstitialAd {
}
