/* Stand-in for the Google Mobile Ads SDK (its API jar is not on Maven Central): no ad ever loads; requests end in "no fill". */
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
