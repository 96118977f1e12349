/*
 * Walks bookmarks through the repository over an in-memory database. They are saved, then marked
 * synced or removed, then marked for removal and deleted by type, and the list and flow reads are
 * checked after each step.
 */
package app.account3

import androidx.room.Room
import app.mapper.bookmark.BookmarkBodyToEntityMapper
import app.mapper.bookmark.BookmarkEntityToServerMapper
import app.mapper.bookmark.BookmarkServerToEntityMapper
import app.menu.BookmarkType
import com.ldf.tele7.network.model.account.post.BookmarkBody
import com.ldf.tele7.storage.db.T7Database
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookmarkStorageTest {

    @Test
    fun bookmarksSentToTheServerAreStoredAndDroppedAgainWhenRefused() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), T7Database::class.java).build()
        val moshi = Moshi.Builder().build()
        val repository = BookmarkRepository(
            db.bookmarkDao(), BookmarkServerToEntityMapper(moshi), BookmarkBodyToEntityMapper(), BookmarkEntityToServerMapper(moshi)
        )
        val channel = BookmarkBody(objectId = 7, type = "channel")
        val program = BookmarkBody(objectId = 42, type = "program")
        val refused = BookmarkBody(objectId = 9, type = "channel")

        // Only 7 and 42 appear in the read below: the refused 9 is removed after saving, and the
        // bookmark of unknown type is not among the results.
        repository.saveBookmarks(listOf(channel, program, refused, BookmarkBody(objectId = 1, type = "unknown")))
        repository.markSynced(listOf(channel, program))
        repository.removeBookmarks(listOf(refused))
        // The ids are sorted before the comparison, because the test does not rely on the order of
        // the read.
        assertEquals(listOf(7, 42), repository.getBookmarks(null).map { it.objectId }.sorted())

        // A synced bookmark that is marked for removal drops out of both the one-shot read and the
        // first value of the flow.
        repository.markForRemoval(42)
        assertEquals(listOf(7), repository.getBookmarks(null).map { it.objectId })
        assertEquals(listOf(7), repository.getBookmarksFlow(null).first().map { it.objectId })

        // Deleting by type must leave no channel bookmark, which the read filtered on that type
        // confirms.
        repository.deleteBookmarksByType(BookmarkType.CHANNEL)
        assertEquals(emptyList<Int>(), repository.getBookmarks(BookmarkType.CHANNEL).map { it.objectId })
        // The database is built inside the test, so the test closes it itself.
        db.close()
    }
}
