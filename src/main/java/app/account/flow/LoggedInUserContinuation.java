/*
 * Keeps LoggedInUserUseCase.invoke alive across a suspension. savedUseCase holds the use case, and
 * on resume the value goes into result, label gets bit 31 set to mark a resume, and invoke runs
 * again with this object.
 */
package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = LoggedInUserUseCase
 */
public final class LoggedInUserContinuation extends ContinuationImpl {
    public LoggedInUserUseCase savedUseCase;
    public Object result;
    public int label;
    public final LoggedInUserUseCase useCase;

    public LoggedInUserContinuation(LoggedInUserUseCase useCase, Continuation completion) {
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
