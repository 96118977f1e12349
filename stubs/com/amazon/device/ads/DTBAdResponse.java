/* Stand-in for the Amazon Publisher Services SDK (not on Maven Central): registers the app, bids never win. */
package com.amazon.device.ads;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A bid answer: the targeting keys it adds to the ad request. */
public class DTBAdResponse {
    private final Map<String, List<String>> customTargeting;

    public DTBAdResponse(Map<String, List<String>> customTargeting) { this.customTargeting = customTargeting; }

    public Map<String, List<String>> getDefaultDisplayAdsRequestCustomParams() {
        return Collections.unmodifiableMap(customTargeting);
    }
}
