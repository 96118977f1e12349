package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = SsoSignUpUseCase
 */
public final class TargetedContinuation extends ContinuationImpl {
    /**
     * savedUseCase, result and label carry signUp's state between suspensions. result receives the
     * resumed value.
     */
    public SsoSignUpUseCase savedUseCase;
    public Object result;
    public int label;
    public final SsoSignUpUseCase useCase;

    public TargetedContinuation(SsoSignUpUseCase useCase, Continuation completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bit 31 flags a resume, so signUp reuses this object and continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.signUp(null, this);
    }
}
