package app.storage.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * One pooled delete statement of the bookmark table, chosen by kind: 0 the rows marked for
 * removal, 1 the rows of a type (parameter 1), 2 every row, 3 the row of an object id
 * (parameter 1).
 */
public final class BookmarkStatementAdapter extends SharedSQLiteStatement {
    public final int kind;

    public BookmarkStatementAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM bookmarkentity WHERE state = 'WILL_BE_REMOVED'";
            case 1:
                return "DELETE FROM bookmarkentity WHERE type = ?";
            case 2:
                return "DELETE FROM bookmarkentity";
            default:
                return "DELETE FROM bookmarkentity WHERE objectId = ?";
        }
    }
}
