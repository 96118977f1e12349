package app.account3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for refreshSession, holding the resumed result and a saved state.
 */
public final class RefreshContinuation extends ContinuationImpl {
    public final SyncController this$0;
    public Object result;
    public Object state;
    public int label;

    public RefreshContinuation(SyncController syncController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = syncController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resume of the saved frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshSession(this);
    }
}
