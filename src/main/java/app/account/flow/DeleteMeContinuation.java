package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = DeleteMeUseCase
 */
public final class DeleteMeContinuation extends ContinuationImpl {
    /**
     * savedUseCase, result and label keep deleteMe's state between suspensions. The resumed
     * value is stored in result.
     */
    public DeleteMeUseCase savedUseCase;
    public Object result;
    public int label;
    public final DeleteMeUseCase useCase;

    public DeleteMeContinuation(DeleteMeUseCase useCase, Continuation completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 marks a resume, so deleteMe picks up at label with this same
        // continuation object.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.deleteMe(this);
    }
}
