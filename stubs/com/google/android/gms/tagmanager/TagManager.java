/* Stand-in for Google Tag Manager v4 (not on Maven Central): a container with no values or rules, so no tag fires. */
package com.google.android.gms.tagmanager;

import android.content.Context;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;

public class TagManager {
    private static TagManager instance;
    private final DataLayer dataLayer = new DataLayer();

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public DataLayer getDataLayer() { return dataLayer; }

    public void setVerboseLoggingEnabled(boolean enabled) { }

    /** Answers at once with the container of the given id; its values are read from nowhere. */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        return PendingResults.immediatePendingResult(new ContainerHolder(new Container(containerId)));
    }
}
