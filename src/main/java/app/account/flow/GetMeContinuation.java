/*
 * Suspended state of GetMeUseCase.invoke, with savedUseCase keeping the use case across the pause.
 * invokeSuspend stores the resumed value, sets label's sign bit, and calls invoke again with this
 * continuation.
 */
package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = GetMeUseCase
 */
public final class GetMeContinuation extends ContinuationImpl {
    public GetMeUseCase savedUseCase;
    public Object result;
    public int label;
    public final GetMeUseCase useCase;

    public GetMeContinuation(GetMeUseCase useCase, Continuation completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.invoke(this);
    }
}
