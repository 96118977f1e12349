/*
 * Carries EpisodeServersLoader.fetchServers across a suspension. The awaited result is stored, the
 * sign bit of label is set, and fetchServers is re-entered with this object.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutines.Continuation;

public final class EpisodeServersLoaderContinuation extends ContinuationImpl {
    public EpisodeServersLoader spilledLoader;
    public Object result;
    public int label;
    public final EpisodeServersLoader this$0;

    public EpisodeServersLoaderContinuation(EpisodeServersLoader episodeServersLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = episodeServersLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchServers(null, 0, this);
    }
}
