/*
 * Suspension frame for SyncController.refreshSession; the state field carries an intermediate
 * value across suspensions.
 */
package app.account3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshSessionContinuation extends ContinuationImpl {
    public final SyncController controller;
    public Object result;
    public Object state;
    public int label;

    public RefreshSessionContinuation(SyncController syncController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.controller = syncController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells refreshSession that this frame is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.controller.refreshSession(this);
    }
}
