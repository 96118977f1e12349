/*
 * Room's open helper calls this delegate to create or drop the BookmarkEntity table, and to hand
 * each opened connection to the database implementation through onOpen. Schema validation reports
 * success without reading the tables.
 */
package dbcallback

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ldf.tele7.storage.db.T7Database_Impl

/**
 * The bookmark database's schema (version 1): one BookmarkEntity table, keyed by the object id.
 */
class Callback(private val database: T7Database_Impl) : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // objectId is the primary key, so a second row with the same objectId conflicts; every
        // column except contentJson must be non-null.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `BookmarkEntity` (`objectId` INTEGER NOT NULL, `id` INTEGER NOT NULL, " +
                "`type` TEXT NOT NULL, `contentJson` TEXT, `timestamp` INTEGER NOT NULL, `state` TEXT NOT NULL, " +
                "PRIMARY KEY(`objectId`))"
        )
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `BookmarkEntity`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onOpened(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
}
