/* Stand-in for the Google Mobile Ads SDK (its API jar is not on Maven Central): no ad ever loads; requests end in "no fill". */
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;

/** A native adapter of another ad network, which the SDK would call for a mediated slot. */
public interface CustomEventNative {
    void requestNativeAd(Context context, CustomEventNativeListener listener, String serverParameter,
            NativeMediationAdRequest request, Bundle customEventExtras);

    void onDestroy();

    void onPause();

    void onResume();
}
