package app.account3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for checkSyncDue, holding the resumed result and the label.
 */
public final class ToggleContinuation extends ContinuationImpl {
    public final SyncController this$0;
    public Object result;
    public SyncController syncController;
    public int label;

    public ToggleContinuation(SyncController syncController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = syncController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, and the false argument carries no new input.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkSyncDue(false, this);
    }
}
