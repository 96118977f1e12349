/*
 * Suspension frame for the static SyncController.runStartup, which takes the controller
 * explicitly; each resumption stores the value and calls it again with itself.
 */
package app.account3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartupContinuation extends ContinuationImpl {
    public final SyncController this$0;
    public Object result;
    public SyncController syncController;
    public int label;

    public StartupContinuation(SyncController syncController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = syncController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells runStartup that this frame is resuming.
        this.label |= Integer.MIN_VALUE;
        return SyncController.runStartup(this.this$0, this);
    }
}
