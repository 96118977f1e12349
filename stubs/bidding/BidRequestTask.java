/* Stand-in for the header-bidding partner's relay auction (Hubvisor; an ad service, not rebuilt): no bid ever wins. */
package bidding;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The auction of a slot's placement for the device's id and consent. Its answer is the winning
 * bid's targeting (key, value) for the slot's request; with no bid, none.
 */
public class BidRequestTask implements Callable<Map<String, String>> {
    public BidRequestTask(String placementId, String idfa, String consentString, AdManagerAdRequest.Builder adRequest) {
    }

    @Override
    public Map<String, String> call() {
        return Collections.emptyMap();
    }
}
