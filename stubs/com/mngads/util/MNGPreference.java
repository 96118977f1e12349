/* Stand-in for the MNG Ads (Madvertise) SDK (not on Maven Central): keeps its settings, serves no ad. */
package com.mngads.util;

import android.content.Context;
import android.location.Location;

public class MNGPreference {
    private Location location;
    private int consentFlag;

    public void setLocation(Location location, int consentFlag, Context context) {
        this.location = location;
        this.consentFlag = consentFlag;
    }

    public Location getLocation() { return location; }
}
