package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = ResetPasswordUseCase
 */
public final class ResetPasswordContinuation extends ContinuationImpl {
    /**
     * savedUseCase, result and label hold resetPassword's state between suspensions. result receives the
     * resumed value.
     */
    public ResetPasswordUseCase savedUseCase;
    public Object result;
    public int label;
    public final ResetPasswordUseCase useCase;

    public ResetPasswordContinuation(ResetPasswordUseCase useCase, Continuation completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bit 31 signals a resume, so resetPassword continues from the stored label using this same
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.resetPassword(null, this);
    }
}
