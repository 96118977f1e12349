/* Stand-in for the Google Mobile Ads SDK (its API jar is not on Maven Central): no ad ever loads; requests end in "no fill". */
package com.google.android.gms.ads.mediation;

/** A mediated native request: whether it asks for the unified native format. */
public interface NativeMediationAdRequest extends MediationAdRequest {
    boolean isUnifiedNativeAdRequested();
}
