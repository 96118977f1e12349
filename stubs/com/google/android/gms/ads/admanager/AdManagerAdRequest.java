/* Stand-in for the Google Mobile Ads SDK (its API jar is not on Maven Central): no ad ever loads; requests end in "no fill". */
package com.google.android.gms.ads.admanager;

import android.location.Location;
import android.os.Bundle;
import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest(Bundle customTargeting, Location location) {
        super(customTargeting, location);
    }

    public static class Builder {
        private final Bundle customTargeting = new Bundle();
        private Location location;

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        /** Extras for one mediation adapter; no adapter runs, as no ad ever loads. */
        public Builder addCustomEventExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public AdManagerAdRequest build() { return new AdManagerAdRequest(new Bundle(customTargeting), location); }
    }
}
