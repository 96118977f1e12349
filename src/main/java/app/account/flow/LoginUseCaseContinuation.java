/*
 * Suspended state of LoginUseCase.invoke. Resuming records the value, sets bit 31 of label, and
 * calls invoke with two null arguments and this object; only savedHandler, result and label are
 * stored here, not the call's arguments.
 */
package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: handler = LoginUseCase
 */
public final class LoginUseCaseContinuation extends ContinuationImpl {
    public LoginUseCase savedHandler;
    public Object result;
    public int label;
    public final LoginUseCase handler;

    public LoginUseCaseContinuation(LoginUseCase handler, Continuation completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.invoke(null, null, this);
    }
}
