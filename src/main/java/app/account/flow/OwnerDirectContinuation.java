package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = SsoLoginWithBatchUseCase
 */
public final class OwnerDirectContinuation extends ContinuationImpl {
    /**
     * savedUseCase, result and label keep loginWithBatch's state between suspensions. The resumed
     * value is stored in result.
     */
    public SsoLoginWithBatchUseCase savedUseCase;
    public Object result;
    public int label;
    public final SsoLoginWithBatchUseCase useCase;

    public OwnerDirectContinuation(SsoLoginWithBatchUseCase useCase, Continuation completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 marks a resume, so loginWithBatch picks up at label with this same
        // continuation object.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.loginWithBatch(this);
    }
}
