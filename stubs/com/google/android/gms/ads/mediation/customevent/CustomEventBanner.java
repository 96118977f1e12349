/* Stand-in for the Google Mobile Ads SDK (its API jar is not on Maven Central): no ad ever loads; requests end in "no fill". */
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;

/** A banner adapter of another ad network, which the SDK would call for a mediated slot. */
public interface CustomEventBanner {
    void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size,
            MediationAdRequest request, Bundle customEventExtras);

    void onDestroy();

    void onPause();

    void onResume();
}
