/*
 * Holds NewslettersLoader.fetchNewsletters across a suspension, with savedRepository keeping the
 * loader instance. Resuming stores the value, sets bit 31 of label, and calls fetchNewsletters
 * again with this continuation.
 */
package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: repository = NewslettersLoader
 */
public final class FetchNewslettersContinuation extends ContinuationImpl {
    public NewslettersLoader savedRepository;
    public Object result;
    public int label;
    public final NewslettersLoader repository;

    public FetchNewslettersContinuation(NewslettersLoader repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchNewsletters(this);
    }
}
