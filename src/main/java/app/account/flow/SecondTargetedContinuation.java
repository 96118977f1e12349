package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = SsoVerifyUseCase
 */
public final class SecondTargetedContinuation extends ContinuationImpl {
    /**
     * savedUseCase, result and label hold verify's state across suspensions. result receives the
     * value it resumes with.
     */
    public SsoVerifyUseCase savedUseCase;
    public Object result;
    public int label;
    public final SsoVerifyUseCase useCase;

    public SecondTargetedContinuation(SsoVerifyUseCase useCase, Continuation completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells verify this is a resume, so it reuses this continuation instead of
        // creating one.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.verify(null, this);
    }
}
