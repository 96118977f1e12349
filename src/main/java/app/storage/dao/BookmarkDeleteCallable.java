package app.storage.dao;

import room.RoomDatabase;

import app.database.StatementImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import app.runnable.StringUtils;
import app.ui3.UiUtils;

import kotlin.Unit;

/**
 * Kind 0 deletes the bookmarks whose ids are in items, so items must hold Integers. Any other kind
 * inserts every entity in items through insertAdapter.
 */
public final class BookmarkDeleteCallable implements Callable {
    public final int kind;
    public final BookmarkDao dao;
    public final ArrayList items;

    public BookmarkDeleteCallable(BookmarkDao bookmarkDao, ArrayList arrayList, int i) {
        this.kind = i;
        this.dao = bookmarkDao;
        this.items = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                StringBuilder sb = StringUtils.newBuilder("DELETE FROM bookmarkentity WHERE id IN (");
                ArrayList arrayList = this.items;
                // Adds one parameter per id. The ids are then bound from index 1, because SQLite
                // parameters are numbered from 1.
                UiUtils.appendPlaceholders(arrayList.size(), sb);
                String sql = sb.append(")").toString();
                RoomDatabase roomDatabase = this.dao.database;
                // Compiled on every call instead of taken from a pool, because the placeholder
                // count depends on the list size.
                StatementImpl statement = roomDatabase.compileStatement(sql);
                Iterator it = arrayList.iterator();
                int i = 1;
                while (it.hasNext()) {
                    statement.bindLong(i, ((Integer) it.next()).intValue());
                    i++;
                }
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdate();
                    roomDatabase.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                BookmarkDao bookmarkDao = this.dao;
                RoomDatabase roomDatabase2 = bookmarkDao.database;
                // All inserts share one transaction. If any insert throws, none of them is
                // committed.
                roomDatabase2.beginTransaction();
                try {
                    BookmarkInsertAdapter bookmarkInsertAdapter = bookmarkDao.insertAdapter;
                    Iterable iterable = this.items;
                    StatementImpl acquire = bookmarkInsertAdapter.acquire();
                    try {
                        Iterator it2 = iterable.iterator();
                        while (it2.hasNext()) {
                            bookmarkInsertAdapter.bind(acquire, it2.next());
                            acquire.executeInsert();
                        }
                    } finally {
                        // The pooled statement is returned before the commit is marked, even when
                        // an insert fails.
                        bookmarkInsertAdapter.release(acquire);
                    }
                    roomDatabase2.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
