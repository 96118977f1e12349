/*
 * Runs the DAO's clearAdapter statement for one bookmark id inside a transaction, borrowing the
 * shared statement and returning it to its pool afterwards; call() yields Unit.
 */
package app.storage.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BookmarkUpdateTransaction implements Callable {
    public final BookmarkDao_Impl dao;
    public final int id;

    public BookmarkUpdateTransaction(BookmarkDao_Impl bookmarkDao, int id) {
        this.dao = bookmarkDao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SharedSQLiteStatement statementPool = this.dao.clearAdapter;
        RoomDatabase roomDatabase = this.dao.database;
        SupportSQLiteStatement acquire = statementPool.acquire();
        // The id fills bind position 1, the statement's first parameter; the SQL itself comes from
        // clearAdapter.
        acquire.bindLong(1, this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Runs after endTransaction, so the statement is back in its pool whether the update
            // committed or rolled back.
            statementPool.release(acquire);
        }
    }
}
