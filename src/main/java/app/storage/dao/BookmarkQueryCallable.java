/*
 * Runs a prepared Room query against the bookmark table and turns its rows into BookmarkEntity
 * objects, with kind choosing both the result shape and when the query is released. Kinds 0 to 3
 * return a list with one entity per row, while 4, 5 and any higher value return only the first
 * row's entity or null. Kinds 0, 1, 4 and the default release the query when call() finishes, so
 * such an instance runs once; kinds 2, 3 and 5 keep it open and release it in finalize. Every
 * branch closes its cursor in a finally block.
 */
package app.storage.dao;

import app.bookmark.BookmarkEntity;
import app.bookmark.BookmarkState;
import app.di.executors2.AppUtils;
import androidx.room.util.DBUtil;
import app.menu.BookmarkType;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.ldf.tele7.storage.db.T7Database_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BookmarkQueryCallable implements Callable {
    /**
     * Selects the branch in call(), and for 2, 3 and 5 also makes finalize responsible for
     * releasing sql.
     */
    public final int kind;
    public final BookmarkDao_Impl dao;
    /**
     * The query every branch runs; this class binds no arguments into it, so any it needs are set
     * by the caller.
     */
    public final RoomSQLiteQuery sql;

    /**
     * Only stores the three values; no database work happens until call().
     */
    public BookmarkQueryCallable(BookmarkDao_Impl bookmarkDao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.dao = bookmarkDao;
        this.sql = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        BookmarkEntity bookmarkEntity;
        T7Database_Impl t7Database_Impl;
        RoomSQLiteQuery roomSQLiteQuery;
        // Every case returns from inside its try block, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                t7Database_Impl = this.dao.database;
                roomSQLiteQuery = this.sql;
                // Runs the query without copying the cursor and without a cancellation signal, so
                // rows are read straight from the live cursor.
                Cursor query = DBUtil.query(t7Database_Impl, roomSQLiteQuery, false, null);
                try {
                    // Column positions are looked up once by name before any row is read; a
                    // missing column throws at once, and the mapping does not depend on the order
                    // of columns in the SELECT.
                    int objectIdColumn = AppUtils.getColumnIndexOrThrow(query, "objectId");
                    int idColumn = AppUtils.getColumnIndexOrThrow(query, "id");
                    int typeColumn = AppUtils.getColumnIndexOrThrow(query, "type");
                    int contentJsonColumn = AppUtils.getColumnIndexOrThrow(query, "contentJson");
                    int timestampColumn = AppUtils.getColumnIndexOrThrow(query, "timestamp");
                    int stateColumn = AppUtils.getColumnIndexOrThrow(query, "state");
                    // Pre-sizes the list to the row count; an empty result gives an empty list,
                    // not null.
                    ArrayList bookmarks = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int objectId = query.getInt(objectIdColumn);
                        int id = query.getInt(idColumn);
                        // type and state are stored as their enum names, so valueOf reads them back
                        // only while the stored spelling matches a constant.
                        BookmarkType type = BookmarkType.valueOf(query.getString(typeColumn));
                        // contentJson is the only column checked for NULL; a NULL type or state
                        // string would make valueOf throw instead.
                        String contentJson = query.isNull(contentJsonColumn) ? null : query.getString(contentJsonColumn);
                        long timestamp = query.getLong(timestampColumn);
                        BookmarkState state = BookmarkState.valueOf(query.getString(stateColumn));
                        // Entities are added in cursor order, so any ordering in the query carries
                        // into the list.
                        bookmarks.add(new BookmarkEntity(objectId, id, type, contentJson, timestamp, state));
                    }
                    return bookmarks;
                } finally {
                    query.close();
                    // After release Room may hand this RoomSQLiteQuery out again for another
                    // query, so this instance must not run call() a second time.
                    roomSQLiteQuery.release();
                }
            // Reads rows, builds the list and releases the query exactly as case 0 does.
            case 1:
                t7Database_Impl = this.dao.database;
                roomSQLiteQuery = this.sql;
                Cursor query2 = DBUtil.query(t7Database_Impl, roomSQLiteQuery, false, null);
                try {
                    int objectIdColumn = AppUtils.getColumnIndexOrThrow(query2, "objectId");
                    int idColumn = AppUtils.getColumnIndexOrThrow(query2, "id");
                    int typeColumn = AppUtils.getColumnIndexOrThrow(query2, "type");
                    int contentJsonColumn = AppUtils.getColumnIndexOrThrow(query2, "contentJson");
                    int timestampColumn = AppUtils.getColumnIndexOrThrow(query2, "timestamp");
                    int stateColumn = AppUtils.getColumnIndexOrThrow(query2, "state");
                    ArrayList bookmarks = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        int objectId = query2.getInt(objectIdColumn);
                        int id = query2.getInt(idColumn);
                        BookmarkType type = BookmarkType.valueOf(query2.getString(typeColumn));
                        String contentJson = query2.isNull(contentJsonColumn) ? null : query2.getString(contentJsonColumn);
                        long timestamp = query2.getLong(timestampColumn);
                        BookmarkState state = BookmarkState.valueOf(query2.getString(stateColumn));
                        bookmarks.add(new BookmarkEntity(objectId, id, type, contentJson, timestamp, state));
                    }
                    return bookmarks;
                } finally {
                    query2.close();
                    roomSQLiteQuery.release();
                }
            // Same row mapping as case 0, but the finally block below closes only the cursor and
            // leaves sql open.
            case 2:
                Cursor query3 = DBUtil.query(this.dao.database, this.sql, false, null);
                try {
                    int objectIdColumn = AppUtils.getColumnIndexOrThrow(query3, "objectId");
                    int idColumn = AppUtils.getColumnIndexOrThrow(query3, "id");
                    int typeColumn = AppUtils.getColumnIndexOrThrow(query3, "type");
                    int contentJsonColumn = AppUtils.getColumnIndexOrThrow(query3, "contentJson");
                    int timestampColumn = AppUtils.getColumnIndexOrThrow(query3, "timestamp");
                    int stateColumn = AppUtils.getColumnIndexOrThrow(query3, "state");
                    // Each call builds a fresh list, so repeated calls on the same instance never
                    // share or append to an earlier result.
                    ArrayList bookmarks = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        int objectId = query3.getInt(objectIdColumn);
                        int id = query3.getInt(idColumn);
                        BookmarkType type = BookmarkType.valueOf(query3.getString(typeColumn));
                        String contentJson = query3.isNull(contentJsonColumn) ? null : query3.getString(contentJsonColumn);
                        long timestamp = query3.getLong(timestampColumn);
                        BookmarkState state = BookmarkState.valueOf(query3.getString(stateColumn));
                        bookmarks.add(new BookmarkEntity(objectId, id, type, contentJson, timestamp, state));
                    }
                    return bookmarks;
                } finally {
                    query3.close();
                }
            // Same as case 2: a list result, the cursor closed, and the query kept open for
            // further calls.
            case 3:
                Cursor query4 = DBUtil.query(this.dao.database, this.sql, false, null);
                try {
                    int objectIdColumn = AppUtils.getColumnIndexOrThrow(query4, "objectId");
                    int idColumn = AppUtils.getColumnIndexOrThrow(query4, "id");
                    int typeColumn = AppUtils.getColumnIndexOrThrow(query4, "type");
                    int contentJsonColumn = AppUtils.getColumnIndexOrThrow(query4, "contentJson");
                    int timestampColumn = AppUtils.getColumnIndexOrThrow(query4, "timestamp");
                    int stateColumn = AppUtils.getColumnIndexOrThrow(query4, "state");
                    ArrayList bookmarks = new ArrayList(query4.getCount());
                    while (query4.moveToNext()) {
                        int objectId = query4.getInt(objectIdColumn);
                        int id = query4.getInt(idColumn);
                        BookmarkType type = BookmarkType.valueOf(query4.getString(typeColumn));
                        String contentJson = query4.isNull(contentJsonColumn) ? null : query4.getString(contentJsonColumn);
                        long timestamp = query4.getLong(timestampColumn);
                        BookmarkState state = BookmarkState.valueOf(query4.getString(stateColumn));
                        bookmarks.add(new BookmarkEntity(objectId, id, type, contentJson, timestamp, state));
                    }
                    return bookmarks;
                } finally {
                    query4.close();
                }
            // Single-row read that, like case 0, releases the query when it finishes.
            case 4:
                t7Database_Impl = this.dao.database;
                roomSQLiteQuery = this.sql;
                Cursor query5 = DBUtil.query(t7Database_Impl, roomSQLiteQuery, false, null);
                try {
                    int objectIdColumn = AppUtils.getColumnIndexOrThrow(query5, "objectId");
                    int idColumn = AppUtils.getColumnIndexOrThrow(query5, "id");
                    int typeColumn = AppUtils.getColumnIndexOrThrow(query5, "type");
                    int contentJsonColumn = AppUtils.getColumnIndexOrThrow(query5, "contentJson");
                    int timestampColumn = AppUtils.getColumnIndexOrThrow(query5, "timestamp");
                    int stateColumn = AppUtils.getColumnIndexOrThrow(query5, "state");
                    // Only the first row is read: with three matching rows the other two are
                    // ignored, and with none the result is null instead of an exception.
                    if (query5.moveToFirst()) {
                        int objectId = query5.getInt(objectIdColumn);
                        int id = query5.getInt(idColumn);
                        BookmarkType type = BookmarkType.valueOf(query5.getString(typeColumn));
                        String contentJson = query5.isNull(contentJsonColumn) ? null : query5.getString(contentJsonColumn);
                        long timestamp = query5.getLong(timestampColumn);
                        BookmarkState state = BookmarkState.valueOf(query5.getString(stateColumn));
                        bookmarkEntity = new BookmarkEntity(objectId, id, type, contentJson, timestamp, state);
                    } else {
                        bookmarkEntity = null;
                    }
                    // The entity or null leaves call() as a plain Object, so callers must cast it.
                    return bookmarkEntity;
                } finally {
                    query5.close();
                    roomSQLiteQuery.release();
                }
            // Single-row read like case 4, but as in cases 2 and 3 only the cursor is closed here.
            case 5:
                Cursor query6 = DBUtil.query(this.dao.database, this.sql, false, null);
                try {
                    int objectIdColumn = AppUtils.getColumnIndexOrThrow(query6, "objectId");
                    int idColumn = AppUtils.getColumnIndexOrThrow(query6, "id");
                    int typeColumn = AppUtils.getColumnIndexOrThrow(query6, "type");
                    int contentJsonColumn = AppUtils.getColumnIndexOrThrow(query6, "contentJson");
                    int timestampColumn = AppUtils.getColumnIndexOrThrow(query6, "timestamp");
                    int stateColumn = AppUtils.getColumnIndexOrThrow(query6, "state");
                    if (query6.moveToFirst()) {
                        int objectId = query6.getInt(objectIdColumn);
                        int id = query6.getInt(idColumn);
                        BookmarkType type = BookmarkType.valueOf(query6.getString(typeColumn));
                        String contentJson = query6.isNull(contentJsonColumn) ? null : query6.getString(contentJsonColumn);
                        long timestamp = query6.getLong(timestampColumn);
                        BookmarkState state = BookmarkState.valueOf(query6.getString(stateColumn));
                        bookmarkEntity = new BookmarkEntity(objectId, id, type, contentJson, timestamp, state);
                    } else {
                        bookmarkEntity = null;
                    }
                    return bookmarkEntity;
                } finally {
                    query6.close();
                }
            // Covers every kind other than 0 to 5 with the same single-row read and query release
            // as case 4.
            default:
                t7Database_Impl = this.dao.database;
                roomSQLiteQuery = this.sql;
                Cursor query7 = DBUtil.query(t7Database_Impl, roomSQLiteQuery, false, null);
                try {
                    int objectIdColumn = AppUtils.getColumnIndexOrThrow(query7, "objectId");
                    int idColumn = AppUtils.getColumnIndexOrThrow(query7, "id");
                    int typeColumn = AppUtils.getColumnIndexOrThrow(query7, "type");
                    int contentJsonColumn = AppUtils.getColumnIndexOrThrow(query7, "contentJson");
                    int timestampColumn = AppUtils.getColumnIndexOrThrow(query7, "timestamp");
                    int stateColumn = AppUtils.getColumnIndexOrThrow(query7, "state");
                    if (query7.moveToFirst()) {
                        int objectId = query7.getInt(objectIdColumn);
                        int id = query7.getInt(idColumn);
                        BookmarkType type = BookmarkType.valueOf(query7.getString(typeColumn));
                        String contentJson = query7.isNull(contentJsonColumn) ? null : query7.getString(contentJsonColumn);
                        long timestamp = query7.getLong(timestampColumn);
                        BookmarkState state = BookmarkState.valueOf(query7.getString(stateColumn));
                        bookmarkEntity = new BookmarkEntity(objectId, id, type, contentJson, timestamp, state);
                    } else {
                        bookmarkEntity = null;
                    }
                    return bookmarkEntity;
                } finally {
                    query7.close();
                    roomSQLiteQuery.release();
                }
        }
    }

    // Cases 2, 3 and 5 can run more than once, so their query is only released here.
    @Override
    public void finalize() throws Throwable {
        // Runs only when the garbage collector reclaims this callable, so for kinds 2, 3 and 5 the
        // query stays out of Room's reuse until then.
        switch (this.kind) {
            case 2:
                this.sql.release();
                return;
            case 3:
                this.sql.release();
                return;
            case 5:
                this.sql.release();
                return;
            // Kinds that already released sql in call() skip it here and only defer to Object's
            // finalize.
            default:
                super.finalize();
                return;
        }
    }
}
