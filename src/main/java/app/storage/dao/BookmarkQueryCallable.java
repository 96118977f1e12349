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

/**
 * Maps bookmarkentity rows from the given query into BookmarkEntity objects. Kinds 0 to 3 return a
 * list with one entity per row. Kind 4, kind 5 and any other value return only the first row, or
 * null.
 */
public final class BookmarkQueryCallable implements Callable {
    public final int kind;
    public final BookmarkDao_Impl dao;
    public final RoomSQLiteQuery sql;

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
        // All kinds read the same six columns. They differ in the shape of the result and in when
        // the query is released. Kinds 0, 1, 4 and the default release it as soon as the cursor is
        // closed. Kinds 2, 3 and 5 leave it bound so call can run again, and leave the release to
        // finalize.
        switch (this.kind) {
            case 0:
                t7Database_Impl = this.dao.database;
                roomSQLiteQuery = this.sql;
                Cursor query = DBUtil.query(t7Database_Impl, roomSQLiteQuery, false, null);
                try {
                    // Indexes are resolved by column name once, before any row is read, so the row
                    // loop does not depend on the column order of the SELECT.
                    int columnIndexOrThrow = AppUtils.getColumnIndexOrThrow(query, "objectId");
                    int columnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow4 = AppUtils.getColumnIndexOrThrow(query, "contentJson");
                    int columnIndexOrThrow5 = AppUtils.getColumnIndexOrThrow(query, "timestamp");
                    int columnIndexOrThrow6 = AppUtils.getColumnIndexOrThrow(query, "state");
                    // getCount sizes the list in advance. An empty result gives an empty list,
                    // never null.
                    ArrayList arrayList2 = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int i = query.getInt(columnIndexOrThrow);
                        int i2 = query.getInt(columnIndexOrThrow2);
                        // type and state are stored as their enum names, so valueOf reads them back
                        // only while the stored spelling matches a constant.
                        BookmarkType parseLevel = BookmarkType.valueOf(query.getString(columnIndexOrThrow3));
                        // Only contentJson is checked for SQL NULL. The other five columns are
                        // read directly, without that check.
                        String string = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        long j = query.getLong(columnIndexOrThrow5);
                        BookmarkState bookmarkState2 = BookmarkState.valueOf(query.getString(columnIndexOrThrow6));
                        arrayList2.add(new BookmarkEntity(i, i2, parseLevel, string, j, bookmarkState2));
                    }
                    return arrayList2;
                } finally {
                    // The cursor is closed even when reading or parsing a row throws.
                    query.close();
                    // Release comes after close, so the query is not handed back while its cursor
                    // is still open.
                    roomSQLiteQuery.release();
                }
            case 1:
                t7Database_Impl = this.dao.database;
                roomSQLiteQuery = this.sql;
                Cursor query2 = DBUtil.query(t7Database_Impl, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow7 = AppUtils.getColumnIndexOrThrow(query2, "objectId");
                    int columnIndexOrThrow8 = AppUtils.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow9 = AppUtils.getColumnIndexOrThrow(query2, "type");
                    int columnIndexOrThrow10 = AppUtils.getColumnIndexOrThrow(query2, "contentJson");
                    int columnIndexOrThrow11 = AppUtils.getColumnIndexOrThrow(query2, "timestamp");
                    int columnIndexOrThrow12 = AppUtils.getColumnIndexOrThrow(query2, "state");
                    ArrayList arrayList3 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        int i3 = query2.getInt(columnIndexOrThrow7);
                        int i4 = query2.getInt(columnIndexOrThrow8);
                        BookmarkType parseLevel2 = BookmarkType.valueOf(query2.getString(columnIndexOrThrow9));
                        String string3 = query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10);
                        long j2 = query2.getLong(columnIndexOrThrow11);
                        BookmarkState bookmarkState7 = BookmarkState.valueOf(query2.getString(columnIndexOrThrow12));
                        arrayList3.add(new BookmarkEntity(i3, i4, parseLevel2, string3, j2, bookmarkState7));
                    }
                    return arrayList3;
                } finally {
                    query2.close();
                    roomSQLiteQuery.release();
                }
            case 2:
                // Uses this.sql directly and releases nothing here. The query must outlive this
                // call because this kind may be called again.
                Cursor query3 = DBUtil.query(this.dao.database, this.sql, false, null);
                try {
                    int columnIndexOrThrow13 = AppUtils.getColumnIndexOrThrow(query3, "objectId");
                    int columnIndexOrThrow14 = AppUtils.getColumnIndexOrThrow(query3, "id");
                    int columnIndexOrThrow15 = AppUtils.getColumnIndexOrThrow(query3, "type");
                    int columnIndexOrThrow16 = AppUtils.getColumnIndexOrThrow(query3, "contentJson");
                    int columnIndexOrThrow17 = AppUtils.getColumnIndexOrThrow(query3, "timestamp");
                    int columnIndexOrThrow18 = AppUtils.getColumnIndexOrThrow(query3, "state");
                    ArrayList arrayList4 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        int i5 = query3.getInt(columnIndexOrThrow13);
                        int i6 = query3.getInt(columnIndexOrThrow14);
                        BookmarkType parseLevel3 = BookmarkType.valueOf(query3.getString(columnIndexOrThrow15));
                        String string5 = query3.isNull(columnIndexOrThrow16) ? null : query3.getString(columnIndexOrThrow16);
                        long j3 = query3.getLong(columnIndexOrThrow17);
                        BookmarkState bookmarkState12 = BookmarkState.valueOf(query3.getString(columnIndexOrThrow18));
                        arrayList4.add(new BookmarkEntity(i5, i6, parseLevel3, string5, j3, bookmarkState12));
                    }
                    return arrayList4;
                } finally {
                    // Only the cursor is closed. The query stays bound until finalize.
                    query3.close();
                }
            case 3:
                Cursor query4 = DBUtil.query(this.dao.database, this.sql, false, null);
                try {
                    int columnIndexOrThrow19 = AppUtils.getColumnIndexOrThrow(query4, "objectId");
                    int columnIndexOrThrow20 = AppUtils.getColumnIndexOrThrow(query4, "id");
                    int columnIndexOrThrow21 = AppUtils.getColumnIndexOrThrow(query4, "type");
                    int columnIndexOrThrow22 = AppUtils.getColumnIndexOrThrow(query4, "contentJson");
                    int columnIndexOrThrow23 = AppUtils.getColumnIndexOrThrow(query4, "timestamp");
                    int columnIndexOrThrow24 = AppUtils.getColumnIndexOrThrow(query4, "state");
                    ArrayList arrayList5 = new ArrayList(query4.getCount());
                    while (query4.moveToNext()) {
                        int i7 = query4.getInt(columnIndexOrThrow19);
                        int i8 = query4.getInt(columnIndexOrThrow20);
                        BookmarkType parseLevel4 = BookmarkType.valueOf(query4.getString(columnIndexOrThrow21));
                        String string7 = query4.isNull(columnIndexOrThrow22) ? null : query4.getString(columnIndexOrThrow22);
                        long j4 = query4.getLong(columnIndexOrThrow23);
                        BookmarkState bookmarkState17 = BookmarkState.valueOf(query4.getString(columnIndexOrThrow24));
                        arrayList5.add(new BookmarkEntity(i7, i8, parseLevel4, string7, j4, bookmarkState17));
                    }
                    return arrayList5;
                } finally {
                    query4.close();
                }
            case 4:
                t7Database_Impl = this.dao.database;
                roomSQLiteQuery = this.sql;
                Cursor query5 = DBUtil.query(t7Database_Impl, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow25 = AppUtils.getColumnIndexOrThrow(query5, "objectId");
                    int columnIndexOrThrow26 = AppUtils.getColumnIndexOrThrow(query5, "id");
                    int columnIndexOrThrow27 = AppUtils.getColumnIndexOrThrow(query5, "type");
                    int columnIndexOrThrow28 = AppUtils.getColumnIndexOrThrow(query5, "contentJson");
                    int columnIndexOrThrow29 = AppUtils.getColumnIndexOrThrow(query5, "timestamp");
                    int columnIndexOrThrow30 = AppUtils.getColumnIndexOrThrow(query5, "state");
                    // Only the first row is mapped. Further rows are ignored, and an empty result
                    // gives null rather than throwing.
                    if (query5.moveToFirst()) {
                        int i9 = query5.getInt(columnIndexOrThrow25);
                        int i10 = query5.getInt(columnIndexOrThrow26);
                        BookmarkType parseLevel5 = BookmarkType.valueOf(query5.getString(columnIndexOrThrow27));
                        String string9 = query5.isNull(columnIndexOrThrow28) ? null : query5.getString(columnIndexOrThrow28);
                        long j5 = query5.getLong(columnIndexOrThrow29);
                        BookmarkState bookmarkState22 = BookmarkState.valueOf(query5.getString(columnIndexOrThrow30));
                        bookmarkEntity = new BookmarkEntity(i9, i10, parseLevel5, string9, j5, bookmarkState22);
                    } else {
                        bookmarkEntity = null;
                    }
                    return bookmarkEntity;
                } finally {
                    query5.close();
                    roomSQLiteQuery.release();
                }
            case 5:
                // Same single-row mapping as kind 4, but the query is kept for further calls and
                // released only in finalize.
                Cursor query6 = DBUtil.query(this.dao.database, this.sql, false, null);
                try {
                    int columnIndexOrThrow31 = AppUtils.getColumnIndexOrThrow(query6, "objectId");
                    int columnIndexOrThrow32 = AppUtils.getColumnIndexOrThrow(query6, "id");
                    int columnIndexOrThrow33 = AppUtils.getColumnIndexOrThrow(query6, "type");
                    int columnIndexOrThrow34 = AppUtils.getColumnIndexOrThrow(query6, "contentJson");
                    int columnIndexOrThrow35 = AppUtils.getColumnIndexOrThrow(query6, "timestamp");
                    int columnIndexOrThrow36 = AppUtils.getColumnIndexOrThrow(query6, "state");
                    if (query6.moveToFirst()) {
                        int i11 = query6.getInt(columnIndexOrThrow31);
                        int i12 = query6.getInt(columnIndexOrThrow32);
                        BookmarkType parseLevel6 = BookmarkType.valueOf(query6.getString(columnIndexOrThrow33));
                        String string11 = query6.isNull(columnIndexOrThrow34) ? null : query6.getString(columnIndexOrThrow34);
                        long j6 = query6.getLong(columnIndexOrThrow35);
                        BookmarkState bookmarkState27 = BookmarkState.valueOf(query6.getString(columnIndexOrThrow36));
                        bookmarkEntity = new BookmarkEntity(i11, i12, parseLevel6, string11, j6, bookmarkState27);
                    } else {
                        bookmarkEntity = null;
                    }
                    return bookmarkEntity;
                } finally {
                    query6.close();
                }
            default:
                t7Database_Impl = this.dao.database;
                roomSQLiteQuery = this.sql;
                Cursor query7 = DBUtil.query(t7Database_Impl, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow37 = AppUtils.getColumnIndexOrThrow(query7, "objectId");
                    int columnIndexOrThrow38 = AppUtils.getColumnIndexOrThrow(query7, "id");
                    int columnIndexOrThrow39 = AppUtils.getColumnIndexOrThrow(query7, "type");
                    int columnIndexOrThrow40 = AppUtils.getColumnIndexOrThrow(query7, "contentJson");
                    int columnIndexOrThrow41 = AppUtils.getColumnIndexOrThrow(query7, "timestamp");
                    int columnIndexOrThrow42 = AppUtils.getColumnIndexOrThrow(query7, "state");
                    if (query7.moveToFirst()) {
                        int i13 = query7.getInt(columnIndexOrThrow37);
                        int i14 = query7.getInt(columnIndexOrThrow38);
                        BookmarkType parseLevel7 = BookmarkType.valueOf(query7.getString(columnIndexOrThrow39));
                        String string13 = query7.isNull(columnIndexOrThrow40) ? null : query7.getString(columnIndexOrThrow40);
                        long j7 = query7.getLong(columnIndexOrThrow41);
                        BookmarkState bookmarkState32 = BookmarkState.valueOf(query7.getString(columnIndexOrThrow42));
                        bookmarkEntity = new BookmarkEntity(i13, i14, parseLevel7, string13, j7, bookmarkState32);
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
        // Every other kind releases its query at the end of call, so only the superclass finalizer
        // runs for them.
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
            default:
                super.finalize();
                return;
        }
    }
}
