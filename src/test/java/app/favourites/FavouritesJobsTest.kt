/*
 * Stores a program bookmark the way the account sync does, then checks through FavouritesViewModel
 * that it appears as a flagged row and that tapping its flag emits the removal notice. Work posted
 * to the main looper runs only when the test idles Robolectric's main looper, so both waits loop
 * idling it and sleeping 25 ms, up to 400 times, about ten seconds.
 */
package app.favourites

import com.ldf.tele7.onlineGraph
import android.os.Looper
import app.account3.BookmarkRepository
import bookmarks.ui.FavouriteProgramsContent
import bookmarks.ui.RemovedBookmarkUiData
import com.ldf.tele7.network.model.account.BookmarkServer
import com.ldf.tele7.network.model.detailprogram.DetailProgramServer
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.DataWrapper
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uimodels.ContentFlagItem

/** The favourite programs' job through the program's view model, built by its graph, against the content server. */
@RunWith(RobolectricTestRunner::class)
class FavouritesJobsTest {

    @Before
    fun start() = startContentServer()

    @After
    fun stop() = stopContentServer()

    @Test
    fun aSavedProgramIsListedAndItsFlagRemovesIt() {
        val graph = onlineGraph()
        // The program bookmark as the account's sync stores it, in place of any stored before.
        val program = graph.get(Moshi::class.java).adapter(DetailProgramServer::class.java)
            .fromJson("""{"id":"1001","title":"Le film du soir","genre":"Film"}""")
        runBlocking {
            // Inserted before the view model exists, so its first load already sees the bookmark.
            graph.get(BookmarkRepository::class.java).insertServerBookmarks(listOf(BookmarkServer.Program(1, 1001, "program", program)))
        }
        val viewModel = graph.create(FavouritesViewModel::class.java, null)

        // Waits for a non-empty list and requires it to hold exactly one row.
        val row = awaitRows(viewModel) { it.isNotEmpty() }.single() as ContentFlagItem
        assertEquals("Le film du soir", row.title)

        // A tap on its flag takes it off the list and offers to undo, naming it (cut to 12 letters).
        val scope = CoroutineScope(Dispatchers.Main)
        // Collection runs on Dispatchers.Main, which under Robolectric runs only when the main
        // looper is idled.
        var removed: RemovedBookmarkUiData? = null
        scope.launch { viewModel.itemsFlow.collect { removed = it } }
        // Lets the collector start before the tap so it is already collecting when the removal is
        // emitted.
        shadowOf(Looper.getMainLooper()).idle()
        row.onFlagClick()
        // Any emission ends the loop, so a null at the assertion means nothing was emitted within
        // the wait.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (removed != null) break
            Thread.sleep(25)
        }
        assertEquals("Le film du s… a été retiré de vos favoris", removed?.snackBarText)
        scope.cancel()
    }

    private fun awaitRows(viewModel: FavouritesViewModel, until: (List<Any>) -> Boolean): List<Any> {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // Rows count only once events holds a DataWrapper of FavouriteProgramsContent; any
            // other value is treated as not ready yet.
            val rows = ((viewModel.events.value as? DataWrapper<*>)?.data as? FavouriteProgramsContent)?.items
            if (rows != null && until(rows)) return rows
            Thread.sleep(25)
        }
        error("No rows: ${viewModel.events.value}")
    }
}
