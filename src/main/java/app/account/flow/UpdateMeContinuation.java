package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = UpdateMeUseCase
 */
public final class UpdateMeContinuation extends ContinuationImpl {
    /**
     * savedUseCase, result and label carry updateMe's state between suspensions. result receives the
     * resumed value.
     */
    public UpdateMeUseCase savedUseCase;
    public Object result;
    public int label;
    public final UpdateMeUseCase useCase;

    public UpdateMeContinuation(UpdateMeUseCase useCase, Continuation completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bit 31 flags a resume, so updateMe reuses this object and continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.updateMe(null, this);
    }
}
