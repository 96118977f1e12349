/*
 * Lets CaseCollector.emit resume after suspending. invokeSuspend records the delivered value, sets
 * the sign bit of label to signal a resume, and calls emit again with a null value and this
 * continuation.
 */
package app.account.flow;

import app.article.CaseCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: collector = CaseCollector
 */
public final class StateEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CaseCollector collector;

    public StateEmitContinuation(CaseCollector collection, Continuation completion) {
        super(completion);
        this.collector = collection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
