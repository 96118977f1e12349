/* Stand-in for the Amazon Publisher Services SDK (not on Maven Central): registers the app, bids never win. */
package com.amazon.device.ads;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import java.util.List;
import java.util.Map;

public final class DTBAdUtil {
    private DTBAdUtil() { }

    /** A request builder carrying the bid's targeting keys (the values of a key joined by commas). */
    public static AdManagerAdRequest.Builder createAdManagerAdRequestBuilder(DTBAdResponse response) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        for (Map.Entry<String, List<String>> entry : response.getDefaultDisplayAdsRequestCustomParams().entrySet()) {
            builder.addCustomTargeting(entry.getKey(), String.join(",", entry.getValue()));
        }
        return builder;
    }
}
