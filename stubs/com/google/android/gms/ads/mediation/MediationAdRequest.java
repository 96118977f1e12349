/* Stand-in for the Google Mobile Ads SDK (its API jar is not on Maven Central): no ad ever loads; requests end in "no fill". */
package com.google.android.gms.ads.mediation;

import android.location.Location;

/** The targeting of a request, as the SDK hands it to a mediation adapter. */
public interface MediationAdRequest {
    Location getLocation();
}
