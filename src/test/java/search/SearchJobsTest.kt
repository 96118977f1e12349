package search

import android.os.Looper
import app.di.ServiceGraph
import app.ui.common.ExplorerItemDefault
import app.ui.common.ResultUiState
import app.ui.common.SearchProgramItem
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.UiBase
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search's job through the program's view model, built by its graph, against the content server. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    @Before
    fun start() = startContentServer()

    @After
    fun stop() = stopContentServer()

    @Test
    fun aSearchListsTheMatchingProgramsAndNoMatchShowsTheEmptyState() {
        val graph = ServiceGraph(ApplicationContextModule(RuntimeEnvironment.getApplication())).graph
        val viewModel = graph.create(SearchViewModel::class.java, null)
        val states = mutableListOf<UiBase>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.searchState.collect { states.add(it) } }
        await { viewModel.appConfig != null }

        viewModel.searchText("Journal", false)
        val found = awaitResult(states)
        assertEquals(listOf("Journal de 20h"), found.filterIsInstance<SearchProgramItem>().map { it.title }.distinct())

        states.clear()
        viewModel.searchText("zzzz", false)
        assertTrue(awaitResult(states).single() is ExplorerItemDefault)
        scope.cancel()
    }

    private fun awaitResult(states: List<UiBase>): List<Any> {
        await { states.any { it is DataWrapper<*> } }
        return ((states.first { it is DataWrapper<*> } as DataWrapper<*>).data as ResultUiState).items
    }

    private fun await(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        error("Timed out")
    }
}
