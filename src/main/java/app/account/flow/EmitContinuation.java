/*
 * Resumable state for FlowMapper.emit. It keeps the resumed value in result, sets bit 31 of label
 * so emit can tell a resume from a first call, and re-enters emit with a null value and itself.
 */
package app.account.flow;

import app.mapping.FlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: mapper = FlowMapper
 */
public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMapper mapper;

    public EmitContinuation(FlowMapper collection, Continuation completion) {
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
