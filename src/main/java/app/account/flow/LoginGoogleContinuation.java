package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: handler = LoginGoogleUseCase
 */
public final class LoginGoogleContinuation extends ContinuationImpl {
    /**
     * savedHandler, result and label carry the state of loginGoogle across a suspension. The
     * result field receives the value it is resumed with.
     */
    public LoginGoogleUseCase savedHandler;
    public Object result;
    public int label;
    public final LoginGoogleUseCase handler;

    public LoginGoogleContinuation(LoginGoogleUseCase handler, Continuation completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resume, so loginGoogle reuses this object instead of
        // creating a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.handler.invoke(null, this);
    }
}
