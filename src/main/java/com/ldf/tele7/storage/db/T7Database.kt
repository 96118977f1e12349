/*
 * Declares a Room database whose single accessor returns a BookmarkDao.
 */
package com.ldf.tele7.storage.db

import androidx.room.RoomDatabase
import app.storage.dao.BookmarkDao

abstract class T7Database : RoomDatabase() {
    abstract fun bookmarkDao(): BookmarkDao
}
