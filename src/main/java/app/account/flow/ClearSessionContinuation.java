/*
 * Saves the suspended state of SsoSessionClearer.clearSession. On resume it stores the incoming
 * value, sets bit 31 of label to mark a resume, and re-enters clearSession with itself.
 */
package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: handler = SsoSessionClearer
 */
public final class ClearSessionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SsoSessionClearer handler;

    public ClearSessionContinuation(SsoSessionClearer handler, Continuation completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.clearSession(this);
    }
}
