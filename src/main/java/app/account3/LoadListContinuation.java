/*
 * Suspension frame for SyncController.loadList; the list field keeps a list across suspensions,
 * and each resumption calls loadList again with itself.
 */
package app.account3;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadListContinuation extends ContinuationImpl {
    public final SyncController this$0;
    public Object result;
    public List list;
    public SyncController syncController;
    public int label;

    public LoadListContinuation(SyncController syncController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = syncController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flagged label marks the call as a resumption rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadList(null, this);
    }
}
