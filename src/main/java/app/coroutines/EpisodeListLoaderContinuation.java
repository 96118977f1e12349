/*
 * Carries EpisodeListLoader.loadEpisodes across a suspension. label records the resume point, and
 * invokeSuspend stores the awaited result and re-enters loadEpisodes with this object.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutines.Continuation;

public final class EpisodeListLoaderContinuation extends ContinuationImpl {
    public EpisodeListLoader spilledLoader;
    public Object result;
    public int label;
    public final EpisodeListLoader this$0;

    public EpisodeListLoaderContinuation(EpisodeListLoader episodeListLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = episodeListLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadEpisodes(null, this);
    }
}
