package app.account3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for cancelRemoval on BookmarkRepository, holding the resumed result and the
 * label.
 */
public final class LoadPageContinuation extends ContinuationImpl {
    public BookmarkRepository bookmarkRepository;
    public final BookmarkRepository this$0;
    public Object result;
    public int label;

    public LoadPageContinuation(BookmarkRepository bookmarkRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = bookmarkRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, and the zero argument carries no new input.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.cancelRemoval(0, this);
    }
}
