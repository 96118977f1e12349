package app.detail

import androidx.lifecycle.SavedStateHandle
import app.di.ServiceGraph
import app.navigation2.SettingsContentLambda
import app.network.ConnectivityMonitor
import app.resources.ResourcesProvider
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The program detail's view model, built by the program's graph with the screen's arguments. */
@RunWith(RobolectricTestRunner::class)
class DetailProgramScreenTest {

    @Before
    fun start() = startContentServer()

    @After
    fun stop() = stopContentServer()

    @Test
    fun aServedProgramShowsItsTitleAndAnUnknownOneTheError() = runBlocking {
        val graph = ServiceGraph(ApplicationContextModule(RuntimeEnvironment.getApplication())).graph
        // The view model's title formatter, as GraphFactories.createResourceHelper builds it (the
        // graph has no binding for it yet).
        graph.bind(SettingsContentLambda::class.java) { SettingsContentLambda(graph.get(ResourcesProvider::class.java)) }
        val monitor = graph.get(ConnectivityMonitor::class.java)
        withTimeout(5000) { while (!monitor.isOnline) delay(10) }

        fun open(programId: String) = graph.create(DetailProgramViewModel::class.java, SavedStateHandle(mapOf("programId" to programId)))
        // The bookmark's combine runs on the main looper, that this thread turns.
        suspend fun DetailProgramViewModel.shown() = withTimeout(10000) {
            while (uiState.value is LoadingState) {
                ShadowLooper.idleMainLooper()
                delay(10)
            }
            uiState.value
        }

        val data = (open("102").shown() as DataWrapper<*>).data as DetailProgramUiData
        assertEquals("Le film du soir", data.title)
        assertEquals("Le film du soir", data.mainInfo.title)

        val error = open("999").shown()
        assertTrue(error is ErrorState)
    }
}
