/*
 * Suspension frame for SyncController.runWithRetry. Besides the resumed value and the label, its
 * fields hold the request, the mapper, the success and error callbacks, the last error and the
 * retry flag across suspensions.
 */
package app.account3;

import functions.Function1;
import functions.Function2;

import net.client.ErrorResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutines.Continuation2;

public final class ExecuteRequestContinuation extends ContinuationImpl {
    public final SyncController this$0;
    public Object request;
    public ErrorResult error;
    public Function1 mapper;
    public Function2 onError;
    public Function2 onSuccess;
    public Object result;
    public boolean retry;
    public int label;

    public ExecuteRequestContinuation(SyncController syncController, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = syncController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so runWithRetry can tell it apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runWithRetry(null, null, null, false, this);
    }
}
