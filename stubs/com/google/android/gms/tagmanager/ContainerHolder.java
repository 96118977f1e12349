/* Stand-in for Google Tag Manager v4 (not on Maven Central): a container with no values or rules, so no tag fires. */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class ContainerHolder implements Result {
    public interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
    }

    private final Container container;

    ContainerHolder(Container container) { this.container = container; }

    public Container getContainer() { return container; }

    @Override
    public Status getStatus() { return Status.RESULT_SUCCESS; }

    /** No newer container ever arrives, so the listener is never called. */
    public void setContainerAvailableListener(ContainerAvailableListener listener) { }
}
