/*
 * Resume frame for BookmarkMappingCollector.emit; when resumed it stores the value and calls emit
 * again with itself.
 */
package app.account3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutines.Continuation2;

public final class EmitContinuation extends ContinuationImpl {
    public final BookmarkMappingCollector this$0;
    public Object value;
    public int label;

    public EmitContinuation(BookmarkMappingCollector bookmarkMappingCollector, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = bookmarkMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The flagged label lets emit recognise this object as its own resuming frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
