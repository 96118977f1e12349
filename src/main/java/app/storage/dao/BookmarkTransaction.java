/*
 * Runs one of the DAO's two fixed delete statements inside a transaction: kind 0 uses
 * deleteAllAdapter, and every other kind uses deleteAdapter. Each statement is borrowed from its
 * shared pool, executed once with nothing bound, and returned, and call() yields Unit.
 */
package app.storage.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BookmarkTransaction implements Callable {
    /**
     * 0 selects deleteAllAdapter; any other value selects deleteAdapter.
     */
    public final int kind;
    public final BookmarkDao_Impl dao;

    public BookmarkTransaction(BookmarkDao_Impl bookmarkDao, int kind) {
        this.kind = kind;
        this.dao = bookmarkDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                BookmarkDao_Impl bookmarkDao = this.dao;
                SharedSQLiteStatement statementPool = bookmarkDao.deleteAllAdapter;
                RoomDatabase roomDatabase = bookmarkDao.database;
                // The statement is acquired before the transaction starts, so the outer finally
                // returns it to the pool even if beginTransaction throws.
                SupportSQLiteStatement acquire = statementPool.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // With no arguments bound, the statement's own SQL decides which rows go;
                        // a throw here skips setTransactionSuccessful, so endTransaction rolls
                        // back.
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return unit;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    statementPool.release(acquire);
                }
            default:
                BookmarkDao_Impl bookmarkDao2 = this.dao;
                SharedSQLiteStatement statementPool2 = bookmarkDao2.deleteAdapter;
                RoomDatabase roomDatabase2 = bookmarkDao2.database;
                SupportSQLiteStatement acquire2 = statementPool2.acquire();
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        // Same flow as case 0 with the other pooled statement; the transaction
                        // ends before the statement goes back to its pool.
                        acquire2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                        return unit;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    statementPool2.release(acquire2);
                }
        }
    }
}
