/*
 * Implements T7Database for Room. createOpenHelper wraps the configuration in a RoomOpenHelper,
 * with a Callback bound to this database and two fixed identity hash strings, and asks the
 * configured factory for the SQLite helper. The invalidation tracker watches only BookmarkEntity,
 * the one table that clearAllTables empties. bookmarkDao creates one BookmarkDao_Impl lazily and
 * returns it on every later call.
 */
package com.ldf.tele7.storage.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.storage.dao.BookmarkDao
import app.storage.dao.BookmarkDao_Impl
import dbcallback.Callback
import java.util.Collections

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
class T7Database_Impl : T7Database() {
    /**
     * Volatile so that the unlocked first check in bookmarkDao sees an instance set by another
     * thread.
     */
    @Volatile
    @JvmField
    var _bookmarkDao: BookmarkDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback =
            RoomOpenHelper(
                config,
                Callback(this),
                "6875291de4c7c0463dbb17b96eac6c13",
                "faa8c268b9fad245d512cefb8846ffe3"
            )

        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, MutableSet<String>> = HashMap(0)
        // Both maps are empty, meaning no shadow tables or views, so observers are invalidated
        // only by writes to BookmarkEntity.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "BookmarkEntity")
    }

    override fun clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `BookmarkEntity`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs in finally, so it runs even after a failed delete; VACUUM is skipped while a
            // transaction is still open, for example when clearAllTables runs inside an outer
            // transaction, because SQLite refuses VACUUM there.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // BookmarkDao needs no type converters.
        _typeConvertersMap.put(BookmarkDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * There are no auto-migration specs or auto-migrations; both collections are returned empty.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /** The open helper's callback hands the opened database here, so that the flows see changes. */
    fun onOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    override fun bookmarkDao(): BookmarkDao {
        if (_bookmarkDao != null) {
            return _bookmarkDao!!
        }
        // Double-checked: the lock is taken only while the field is unset, and the recheck under
        // it keeps two threads from each creating a BookmarkDao_Impl.
        synchronized(this) {
            if (_bookmarkDao == null) {
                _bookmarkDao = BookmarkDao_Impl(this)
            }
            return _bookmarkDao!!
        }
    }
}
