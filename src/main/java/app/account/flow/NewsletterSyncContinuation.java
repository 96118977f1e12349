/*
 * Suspended state of GetNewslettersUseCase.invoke, whose saved locals include collections, a
 * server item and an iterator. Resuming stores the value, sets bit 31 of label, and calls invoke
 * again with this continuation.
 */
package app.account.flow;

import app.mapping2.NewsletterSubscriptionMapper;
import com.ldf.tele7.network.model.account.NewsletterServer;
import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = GetNewslettersUseCase
 */
public final class NewsletterSyncContinuation extends ContinuationImpl {
    public final GetNewslettersUseCase useCase;

    public int label;
    public Object result;
    // local continuation data
    public NewsletterSubscriptionMapper localSourceItem;
    /**
     * Along with localSourceItem, these fields hold invoke's loop state. Keeping the iterator lets
     * a pass over the items continue at its current position after a suspension.
     */
    public Collection localItems;
    public NewsletterServer localServer;
    public Collection pending;
    public Iterator iterator;
    public GetNewslettersUseCase owner;


    public NewsletterSyncContinuation(GetNewslettersUseCase useCase, Continuation continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object output) {
        this.result = output;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.invoke(this);
    }
}
