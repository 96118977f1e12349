/* Stand-in for a shrunk SDK internal, the shared store that app.cache3.CacheManager wires its control into (its real class is not known). */
package app.storage;

import app.cache3.AppCacheException;
import app.input.InputConnectionControl;

public final class Storage {
    public static Storage instance;
    public InputConnectionControl connectionControl;

    /** The control that the cache manager set; AppCacheException when none was set. */
    public InputConnectionControl getDataStore() {
        if (connectionControl == null) {
            throw new AppCacheException("No store");
        }
        return connectionControl;
    }
}
