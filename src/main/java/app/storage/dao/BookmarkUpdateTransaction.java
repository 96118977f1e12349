package app.storage.dao;

import common.StatementPool;

import room.RoomDatabase;

import app.database.StatementImpl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BookmarkUpdateTransaction implements Callable {
    public final BookmarkDao dao;
    public final int id;

    public BookmarkUpdateTransaction(BookmarkDao bookmarkDao, int id) {
        this.dao = bookmarkDao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        StatementPool statementPool = this.dao.clearAdapter;
        RoomDatabase roomDatabase = this.dao.database;
        StatementImpl acquire = statementPool.acquire();
        // The id fills parameter 1 of the pooled clearAdapter statement. The statement goes back
        // to the pool after the transaction ends, whether it committed or rolled back.
        acquire.bindLong(1, this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdate();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            statementPool.release(acquire);
        }
    }
}
