package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = ChangePasswordUseCase
 */
public final class ChangePasswordContinuation extends ContinuationImpl {
    /**
     * savedUseCase, result and label hold changePassword's state across suspensions. result receives the
     * value it resumes with.
     */
    public ChangePasswordUseCase savedUseCase;
    public Object result;
    public int label;
    public final ChangePasswordUseCase useCase;

    public ChangePasswordContinuation(ChangePasswordUseCase useCase, Continuation completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells changePassword this is a resume, so it reuses this continuation instead of
        // creating one.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.changePassword(null, this);
    }
}
