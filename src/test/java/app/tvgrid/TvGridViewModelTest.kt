/*
 * Drives the TV grid view model end to end against a local content server. The server's URL is
 * published through a system property before the graph builds the view model. The test then polls
 * the view model's state until the grid and its rows appear, reloads the grid, and applies a genre
 * filter. Each wait idles the Robolectric main looper between short sleeps so that work posted to
 * the main thread can run, and gives up after ten seconds with the last state in the error
 * message.
 */
package app.tvgrid

import com.ldf.tele7.onlineGraph
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.errors.AppConfigSuccess
import app.model.label.GendersLabel
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import contentserver.ContentServer
import net.client.NetworkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.SubNavAll
import state.TvGridLists
import app.tvgrid.viewitem.ChannelViewItem
import app.tvgrid.viewitem.TvGridSimpleViewItem
import com.ldf.tele7.ui.DataWrapper

/** The TV grid's view model as the program's graph builds it: the day's channels, narrowed by the genre sheet's pick. */
@RunWith(RobolectricTestRunner::class)
class TvGridViewModelTest {

    /**
     * The server starts as the test instance is built, and its URL is set before anything in the
     * test reads NetworkConfig.SERVER_URL_PROPERTY. JUnit builds a fresh instance per test, so
     * each test gets its own server.
     */
    private val server = ContentServer().start().also { System.setProperty(NetworkConfig.SERVER_URL_PROPERTY, it.url) }

    @After
    fun stopServer() {
        server.stop()
        // Clearing the property means a later test in the same JVM does not pick up the stopped
        // server's URL.
        System.clearProperty(NetworkConfig.SERVER_URL_PROPERTY)
    }

    /**
     * Returns the channel names once the success state holds a grid that satisfies loaded. The
     * predicate lets a caller wait past an earlier success, for example four channels before the
     * filter and one after it.
     */
    private fun channelsOnceLoaded(viewModel: TvGridViewModel, loaded: (TvGridAll) -> Boolean): List<String?> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // A loading or error state gives null here, and the loop keeps waiting.
            val grid = (viewModel.tvGridStateWrapper.value as? AppConfigSuccess)?.data as TvGridAll?
            if (grid != null && loaded(grid)) return grid.channels.map { it.name }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        error("grid not loaded: ${viewModel.tvGridStateWrapper.value}")
    }

    /**
     * Waits in the same way for the ui state to wrap a TvGridLists, and returns the first one it
     * sees.
     */
    private fun rowsOnceBuilt(viewModel: TvGridViewModel): TvGridLists {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ((viewModel.uiState.value as? DataWrapper<*>)?.data as? TvGridLists)?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        error("rows not built: ${viewModel.uiState.value}")
    }

    @Test
    fun gridShowsTheDaysChannelsAndTheGenrePickNarrowsThem() {
        val graph = onlineGraph()
        val viewModel = graph.create(TvGridViewModel::class.java, SavedStateHandle())
        // The whole day, whatever the hour the test runs at.
        viewModel.subNavSelected = SubNavAll

        // Because of the size check, the names are only read once all four channels are present.
        // They must come in the server's order.
        assertEquals(listOf("TF1", "France 2", "France 3", "M6"), channelsOnceLoaded(viewModel) { it.channels.size == 4 })
        // The rows built from it: a timeline row and an all-day column a channel.
        val lists = rowsOnceBuilt(viewModel)
        // There is one simple item per channel, so four. The all-day column's items carry the
        // channels' ids rather than their display names.
        assertEquals(4, lists.simpleItems.filterIsInstance<TvGridSimpleViewItem>().size)
        assertEquals(listOf("tf1", "france2", "france3", "m6"), lists.allDayItems.filterIsInstance<ChannelViewItem>().map { it.channelHeader.id })

        // An automatic reload over the loaded grid (a new day's refresh, a next page) keeps its channels.
        val shown = viewModel.tvGridState
        viewModel.reload(false)
        val end = System.currentTimeMillis() + 10_000
        // The comparison is by reference, so a new but equal state still ends the wait. If nothing
        // replaces the state within ten seconds, the assertion below runs on the old state.
        while (viewModel.tvGridState === shown && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("TF1", "France 2", "France 3", "M6"), ((viewModel.tvGridState as AppConfigSuccess).data as TvGridAll).channels.map { it.name })

        // The genre is set before the filter is switched on, and afterwards only the first channel
        // is expected to remain.
        viewModel.updateGenders(listOf("film"))
        viewModel.toggleFilter(GendersLabel.INSTANCE)
        assertEquals(listOf("TF1"), channelsOnceLoaded(viewModel) { it.channels.size == 1 })
    }
}
