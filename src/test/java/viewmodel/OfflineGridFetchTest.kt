/*
 * Starts the program with the pre-onboarding state set. Once the activity is up, it checks that
 * the fetch state is Refreshing and that the offline TV grid was fetched and stored. The same
 * AppDataSource serves both to set the state and to read the last offline fetch time. The stored
 * grid is read through the application's ServiceGraph.
 */
package viewmodel

import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import app.di.ServiceGraph
import app.tvgrid2.StoredTvGridAllReader
import app.tvgrid2.TvGridLastFetchOfflineProvider
import com.ldf.tele7.Tele7Application
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start's offline TV grid fetch: its end reaches the activity's fetch state, that the grid reloads on. */
@RunWith(RobolectricTestRunner::class)
class OfflineGridFetchTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theStartFetchesTheOfflineGridAndAsksTheGridToReload() {
        val store = AppDataSource(RuntimeEnvironment.getApplication())
        runBlocking { SetPreOnboardingState(store)(true) }
        startProgram { activity ->
            assertEquals(Refreshing, (activity as MainActivity).uiViewModel.fetchStateFlow.value)
            // The days fetched are kept for offline use, with the time they were fetched.
            assertNotNull(runBlocking { TvGridLastFetchOfflineProvider(store)().first() })
            // The graph is reached by casting the application's generated component to
            // ServiceGraph; its get looks the reader up by class.
            val graph = ((activity.application as Tele7Application).generatedComponent() as ServiceGraph).graph
            val kept = graph.get(StoredTvGridAllReader::class.java)()!!.data
            // Every stored entry must have channels, not just the map be non-empty.
            assertTrue(kept.isNotEmpty() && kept.values.all { it.channels.isNotEmpty() })
        }
    }
}
