/* Stand-in for the Google Mobile Ads SDK (its API jar is not on Maven Central): no ad ever loads; requests end in "no fill". */
package com.google.android.gms.ads;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Bundle customTargeting;
    private final Location location;

    protected AdRequest(Bundle customTargeting, Location location) {
        this.customTargeting = customTargeting;
        this.location = location;
    }

    public Bundle getCustomTargeting() { return customTargeting; }
    public Location getLocation() { return location; }

    /** No device is a test device here. */
    public boolean isTestDevice(Context context) { return false; }
}
