/*
 * Suspension frame for BookmarkRepository.cancelRemoval: it keeps the repository, the resumed
 * value and the state label, and calls cancelRemoval again with itself when resumed.
 */
package app.account3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancelRemovalContinuation extends ContinuationImpl {
    /**
     * Not assigned by this class; it stays null unless set from outside.
     */
    public BookmarkRepository bookmarkRepository;
    public final BookmarkRepository repository;
    public Object result;
    public int label;

    public CancelRemovalContinuation(BookmarkRepository bookmarkRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = bookmarkRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.cancelRemoval(0, this);
    }
}
