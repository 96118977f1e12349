/*
 * BookmarkDao is implemented on Room. Each read acquires a pooled RoomSQLiteQuery, binds its one
 * parameter and passes it, with a BookmarkQueryCallable whose kind picks how the cursor is read,
 * to one of two calls. CoroutinesRoom.execute suspends until a single result is ready, while
 * createFlow reruns the query whenever the bookmarkentity table changes. Writes go through execute
 * with its transaction flag set, using callables that reach the statement adapters through this
 * object's fields. The adapters are created once and shared across calls.
 */
package app.storage.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import android.os.CancellationSignal;

import app.bookmark.BookmarkEntity;
import app.menu.BookmarkType;

import com.ldf.tele7.storage.db.T7Database_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class BookmarkDao_Impl implements BookmarkDao {
    /**
     * Every query and transaction runs against this database, and the statement adapters are built
     * from the same instance.
     */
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
    public BookmarkDao_Impl(T7Database_Impl t7Database_Impl) {
        this.database = t7Database_Impl;
        this.insertAdapter = new BookmarkInsertAdapter(this, t7Database_Impl);
        this.deleteAdapter = new BookmarkStatementAdapter(t7Database_Impl, 0);
        this.updateAdapter = new BookmarkStatementAdapter(t7Database_Impl, 1);
        this.deleteAllAdapter = new BookmarkStatementAdapter(t7Database_Impl, 2);
        this.clearAdapter = new BookmarkStatementAdapter(t7Database_Impl, 3);
    }

    /**
     * Binds objectId to the single parameter and runs the lookup through CoroutineRoom. Kind 4 yields the
     * first matching row or null, and releases the query once the cursor is closed.
     */
    @Override
    public final Object queryByObjectId(int objectId, Continuation<? super BookmarkEntity> continuation) {
        // The second argument is the count of bind parameters, here one. Indexes start at 1, so
        // bindLong(1, ...) fills the only placeholder. The new CancellationSignal lets Room abort
        // the query if the coroutine is cancelled.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmarkentity WHERE objectId = ?", 1);
        query.bindLong(1, objectId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new BookmarkQueryCallable(this, query, 4), continuation);
    }

    @Override
    public final Flow<BookmarkEntity> getBookmarkByObjectIdAsFlow(int objectId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmarkentity WHERE objectId = ?", 1);
        query.bindLong(1, objectId);
        // Only the tables listed here trigger a rerun. A change to bookmarkentity makes the flow
        // query again and emit, so a row added later for this objectId appears without a new call.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"bookmarkentity"}, new BookmarkQueryCallable(this, query, 5));
    }

    @Override
    public final Object getBookmarks(Continuation<? super List<BookmarkEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmarkentity", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new BookmarkQueryCallable(this, query, 0), continuation);
    }

    @Override
    public final Object getBookmarksByType(BookmarkType type, Continuation<? super List<BookmarkEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmarkentity WHERE type = ?", 1);
        // Types are matched by the enum constant's name, so a renamed BookmarkType constant no
        // longer finds rows stored under the old name.
        query.bindString(1, type.name());
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new BookmarkQueryCallable(this, query, 1), continuation);
    }

    @Override
    public final Flow<List<BookmarkEntity>> getBookmarksAsFlow() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmarkentity", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"bookmarkentity"}, new BookmarkQueryCallable(this, query, 2));
    }

    @Override
    public final Flow<List<BookmarkEntity>> getBookmarksByTypeAsFlow(BookmarkType type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmarkentity WHERE type = ?", 1);
        query.bindString(1, type.name());
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"bookmarkentity"}, new BookmarkQueryCallable(this, query, 3));
    }

    @Override
    public final Object findBookmarkById(int id, Continuation<? super BookmarkEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmarkentity WHERE id = ?", 1);
        query.bindLong(1, id);
        // This looks up the id column, not objectId, so findBookmarkById(7) and queryByObjectId(7)
        // can return different rows.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new BookmarkQueryCallable(this, query, 6), continuation);
    }

    @Override
    public final Object deleteAllAndInsert(List<BookmarkEntity> bookmarks, Continuation<? super Unit> continuation) {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the callable. The true flag runs the callable inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new BookmarkDeleteCallable(this, new ArrayList(bookmarks), 1), continuation);
    }

    @Override
    public final Object update(BookmarkEntity bookmark, Continuation<? super Unit> continuation) {
        // The bookmark is wrapped in a one-element list so it can go through the list-taking
        // callable with kind 1.
        return CoroutinesRoom.execute(this.database, true, new BookmarkDeleteCallable(this, new ArrayList(Collections.singletonList(bookmark)), 1), continuation);
    }

    @Override
    public final Object clearAllMarked(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new BookmarkTransaction(this, 1), continuation);
    }

    @Override
    public final Object deleteByObjectId(int objectId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new BookmarkUpdateTransaction(this, objectId), continuation);
    }

    @Override
    public final Object deleteByIds(List<Integer> ids, Continuation<? super Unit> continuation) {
        // Kind 0 makes the callable work on the list of ids rather than on entities. The list is
        // copied, as in deleteAllAndInsert.
        return CoroutinesRoom.execute(this.database, true, new BookmarkDeleteCallable(this, new ArrayList(ids), 0), continuation);
    }

    /** Runs the update statement with the type's name, in a transaction. */
    @Override
    public final Object deleteByType(BookmarkType type, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            // The statement is taken from the adapter before the transaction opens. The outer
            // finally gives it back even if beginTransaction or the update throws.
            androidx.sqlite.db.SupportSQLiteStatement acquire = this.updateAdapter.acquire();
            acquire.bindString(1, type.name());
            try {
                this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    // endTransaction commits only when this line has been reached. If
                    // executeUpdateDelete throws, the inner finally ends the transaction without
                    // it and the change is rolled back.
                    this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    this.database.endTransaction();
                }
            } finally {
                this.updateAdapter.release(acquire);
            }
        }, continuation);
    }
}
