/*
 * Room insertion adapter for BookmarkEntity rows. createQuery supplies an INSERT OR REPLACE with
 * six placeholders, and bind fills them in the same column order, so adding or reordering a column
 * means changing both together.
 */
package app.storage.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bookmark.BookmarkEntity;

import com.ldf.tele7.storage.db.T7Database_Impl;

/**
 * Writes one BookmarkEntity row; a row with the same object id is replaced.
 */
public final class BookmarkInsertAdapter extends EntityInsertionAdapter<BookmarkEntity> {
    public final BookmarkDao_Impl dao;

    public BookmarkInsertAdapter(BookmarkDao_Impl dao, T7Database_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `BookmarkEntity` (`objectId`,`id`,`type`,`contentJson`,`timestamp`,`state`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, BookmarkEntity entity) {
        statement.bindLong(1, entity.getObjectId());
        statement.bindLong(2, entity.getBookmarkId());
        // type and state are stored as enum constant names, so renaming a constant changes the
        // text written for new rows.
        statement.bindString(3, entity.getType().name());
        // A null contentJson is bound as SQL NULL; no other field gets a null check.
        if (entity.getContentJson() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getContentJson());
        }
        statement.bindLong(5, entity.getUpdatedAt());
        statement.bindString(6, entity.getState().name());
    }
}
