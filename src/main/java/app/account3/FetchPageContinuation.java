/*
 * Suspension frame for BookmarkRepository.patchAccount; each resumption records the value and
 * calls patchAccount again with itself.
 */
package app.account3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPageContinuation extends ContinuationImpl {
    public BookmarkRepository bookmarkRepository;
    public final BookmarkRepository this$0;
    public Object result;
    public int label;

    public FetchPageContinuation(BookmarkRepository bookmarkRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = bookmarkRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.patchAccount(0, this);
    }
}
