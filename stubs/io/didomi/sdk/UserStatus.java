/* Stand-in for the Didomi consent SDK's user status (see Didomi): vendors by id, none at first. */
package io.didomi.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserStatus {
    private final Map<String, VendorStatus> vendors = new LinkedHashMap<>();

    public Map<String, VendorStatus> getVendors() {
        return vendors;
    }

    /** No TCF string is built by the stand-in. */
    public String getConsentString() {
        return "";
    }

    public static class VendorStatus {
        private final String id;
        private final boolean enabled;

        public VendorStatus(String id, boolean enabled) {
            this.id = id;
            this.enabled = enabled;
        }

        public String getId() {
            return id;
        }

        public boolean getEnabled() {
            return enabled;
        }
    }
}
