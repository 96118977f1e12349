/*
 * Suspended state of RegistrationHandler.invoke. Resuming stores the value in result, sets bit 31
 * of label, and calls invoke with three null arguments and this object; savedHandler keeps the
 * handler between steps.
 */
package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: handler = RegistrationHandler
 */
public final class RegistrationContinuation extends ContinuationImpl {
    public RegistrationHandler savedHandler;
    public Object result;
    public int label;
    public final RegistrationHandler handler;

    public RegistrationContinuation(RegistrationHandler handler, Continuation completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.invoke(null, null, null, this);
    }
}
