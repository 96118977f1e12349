/*
 * Suspension frame for BookmarkRepository.sync; each resumption records the value and calls sync
 * again with itself.
 */
package app.account3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public BookmarkRepository bookmarkRepository;
    public final BookmarkRepository this$0;
    public Object result;
    public int label;

    public SyncContinuation(BookmarkRepository bookmarkRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = bookmarkRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging the label lets sync reuse this frame instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sync(null, this);
    }
}
