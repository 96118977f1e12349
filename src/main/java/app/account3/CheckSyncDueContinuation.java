/*
 * Suspension frame for SyncController.checkSyncDue; on resumption it records the value, flags the
 * label and calls checkSyncDue again with itself.
 */
package app.account3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckSyncDueContinuation extends ContinuationImpl {
    public final SyncController controller;
    public Object result;
    public SyncController syncController;
    public int label;

    public CheckSyncDueContinuation(SyncController syncController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.controller = syncController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells checkSyncDue that this frame is resuming and is not a fresh caller
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.controller.checkSyncDue(false, this);
    }
}
