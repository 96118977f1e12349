/*
 * Carries ServerListLoader.fetchServers across a suspension. invokeSuspend stores the awaited
 * result, flags label as a resumption and calls fetchServers again with this continuation.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutines.Continuation;

public final class ServerListLoaderContinuation extends ContinuationImpl {
    public ServerListLoader spilledLoader;
    public Object result;
    public int label;
    public final ServerListLoader this$0;

    public ServerListLoaderContinuation(ServerListLoader serverListLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = serverListLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchServers(null, 0, this);
    }
}
