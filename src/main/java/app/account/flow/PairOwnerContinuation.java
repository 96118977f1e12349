package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = SsoSignInUseCase
 */
public final class PairOwnerContinuation extends ContinuationImpl {
    /**
     * savedUseCase, result and label hold signIn's state between suspensions. result receives the
     * resumed value.
     */
    public SsoSignInUseCase savedUseCase;
    public Object result;
    public int label;
    public final SsoSignInUseCase useCase;

    public PairOwnerContinuation(SsoSignInUseCase useCase, Continuation completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bit 31 signals a resume, so signIn continues from the stored label using this same
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.signIn(null, this);
    }
}
