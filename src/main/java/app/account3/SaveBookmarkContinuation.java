/*
 * Suspension frame for SyncController.loadBookmark; itemId, itemType and bookmark keep the item
 * being handled across suspensions, and each resumption calls loadBookmark again with itself.
 */
package app.account3;

import com.ldf.tele7.network.model.account.BookmarkServer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveBookmarkContinuation extends ContinuationImpl {
    public Object result;
    public final SyncController this$0;
    public SyncController syncController;
    public String itemId;
    public BookmarkServer bookmark;
    public int itemType;
    public int label;

    public SaveBookmarkContinuation(SyncController syncController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = syncController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption of the saved frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadBookmark(0, null, this);
    }
}
