/*
 * Runs one of two bookmark writes, chosen by kind. Kind 0 deletes the rows whose ids are in items
 * with a single IN statement. Any other kind inserts each BookmarkEntity in items through the
 * DAO's insert adapter. Both paths run inside one database transaction and return Unit.
 */
package app.storage.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;

import app.bookmark.BookmarkEntity;

import kotlin.Unit;

public final class BookmarkDeleteCallable implements Callable {
    /**
     * Picks the operation in call(): 0 for delete by id, every other value for insert.
     */
    public final int kind;
    public final BookmarkDao_Impl dao;
    /**
     * Holds Integer ids when kind is 0 and BookmarkEntity objects otherwise; the casts in call()
     * depend on this.
     */
    public final ArrayList items;

    public BookmarkDeleteCallable(BookmarkDao_Impl bookmarkDao, ArrayList items, int kind) {
        this.kind = kind;
        this.dao = bookmarkDao;
        this.items = items;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("DELETE FROM bookmarkentity WHERE id IN (");
                ArrayList arrayList = this.items;
                // Adds one placeholder per id, so three ids give "DELETE FROM bookmarkentity WHERE
                // id IN (?,?,?)".
                StringUtil.appendPlaceholders(sb, arrayList.size());
                String sql = sb.append(")").toString();
                RoomDatabase roomDatabase = this.dao.database;
                SupportSQLiteStatement statement = roomDatabase.compileStatement(sql);
                Iterator it = arrayList.iterator();
                // SQLite bind positions start at 1, so the first id fills the first placeholder
                // and the n-th id the n-th.
                int i = 1;
                while (it.hasNext()) {
                    statement.bindLong(i, ((Integer) it.next()).intValue());
                    i++;
                }
                roomDatabase.beginTransaction();
                try {
                    // If this throws, setTransactionSuccessful is skipped and endTransaction rolls
                    // the delete back.
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                BookmarkDao_Impl bookmarkDao = this.dao;
                RoomDatabase roomDatabase2 = bookmarkDao.database;
                roomDatabase2.beginTransaction();
                try {
                    BookmarkInsertAdapter bookmarkInsertAdapter = bookmarkDao.insertAdapter;
                    Iterable iterable = this.items;
                    // The one shared insert statement is rebound and executed once per entity, so
                    // every insert runs through the same compiled statement and the same
                    // transaction.
                    SupportSQLiteStatement acquire = bookmarkInsertAdapter.acquire();
                    try {
                        Iterator it2 = iterable.iterator();
                        while (it2.hasNext()) {
                            bookmarkInsertAdapter.bind(acquire, (BookmarkEntity) it2.next());
                            acquire.executeInsert();
                        }
                    } finally {
                        // Returns the statement to the adapter even when an insert throws, before
                        // the outer finally ends the transaction.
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
