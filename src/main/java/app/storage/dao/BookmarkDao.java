package app.storage.dao;

import room.CoroutineRoom;
import room.RoomSQLiteQuery;

import android.os.CancellationSignal;

import com.ldf.tele7.storage.db.T7Database_Impl;

import coroutines.internal.ContinuationImpl;

public final class BookmarkDao {
    public final T7Database_Impl database;
    public final BookmarkInsertAdapter insertAdapter;
    public final BookmarkStatementAdapter deleteAdapter;
    public final BookmarkStatementAdapter updateAdapter;
    public final BookmarkStatementAdapter deleteAllAdapter;
    public final BookmarkStatementAdapter clearAdapter;

    /**
     * Kinds 0 to 3 select the SQL for each statement adapter. The callables reach those statements
     * only through these field names, so the pairing must stay as it is.
     */
    public BookmarkDao(T7Database_Impl t7Database_Impl) {
        this.database = t7Database_Impl;
        this.insertAdapter = new BookmarkInsertAdapter(this, t7Database_Impl);
        this.deleteAdapter = new BookmarkStatementAdapter(t7Database_Impl, 0);
        this.updateAdapter = new BookmarkStatementAdapter(t7Database_Impl, 1);
        this.deleteAllAdapter = new BookmarkStatementAdapter(t7Database_Impl, 2);
        this.clearAdapter = new BookmarkStatementAdapter(t7Database_Impl, 3);
    }

    /**
     * Binds i to the single parameter and runs the lookup through CoroutineRoom. Kind 4 yields the
     * first matching row or null, and releases the query once the cursor is closed.
     */
    public final Object queryByObjectId(int i, ContinuationImpl continuationImpl) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT * FROM bookmarkentity WHERE objectId = ?");
        query.bindLong(1, i);
        return CoroutineRoom.execute(this.database, new CancellationSignal(), new BookmarkQueryCallable(this, query, 4), continuationImpl);
    }
}
