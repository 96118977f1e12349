/*
 * Carries DetailProgramLoader.loadDetailProgram across suspensions: the spilled fields keep locals
 * alive, label marks where execution stopped, and invokeSuspend re-enters the loader with this
 * object.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutines.Continuation;

public final class DetailProgramLoaderContinuation extends ContinuationImpl {
    public DetailProgramLoader spilledLoader;
    public Object spilledValue;
    public String spilledText;
    public Object result;
    public int label;
    public final DetailProgramLoader this$0;

    public DetailProgramLoaderContinuation(DetailProgramLoader detailProgramLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = detailProgramLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption that uses this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadDetailProgram(null, null, this);
    }
}
