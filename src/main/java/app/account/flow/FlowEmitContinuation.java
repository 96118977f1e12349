/*
 * Lets FlowMapper.emit resume after suspending. invokeSuspend puts the delivered value in result,
 * ORs Integer.MIN_VALUE into label, and calls emit again with null for the value, since no emitted
 * item is stored here.
 */
package app.account.flow;

import app.mapping.FlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: mapper = FlowMapper
 */
public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMapper mapper;

    public FlowEmitContinuation(FlowMapper collection, Continuation completion) {
        super(completion);
        this.mapper = collection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
