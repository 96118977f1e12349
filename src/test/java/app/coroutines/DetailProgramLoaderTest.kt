/*
 * Builds the program's ServiceGraph without Hilt and waits until its connectivity monitor reports
 * online. It then loads the app config through the fallback use case and asks the detail loader
 * for one known program and one unknown program. The server is started and stopped around each
 * test.
 */
package app.coroutines

import app.appconfig.GetAppConfigWithFallbackUseCase
import app.di.ServiceGraph
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.network.ConnectivityMonitor
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import dagger.hilt.android.internal.modules.ApplicationContextModule
import detail.DetailProgram
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The program detail's loader, built by the program's graph, over the content server. */
@RunWith(RobolectricTestRunner::class)
class DetailProgramLoaderTest {

    @Before
    fun start() = startContentServer()

    @After
    fun stop() = stopContentServer()

    @Test
    fun aServedProgramGivesItsDetailAndAnUnknownOneTheServersError() = runBlocking {
        // Built directly from the application context module, not taken from the running
        // application's component.
        val graph = ServiceGraph(ApplicationContextModule(RuntimeEnvironment.getApplication())).graph
        // The graph's monitor reads the network on the application scope's thread: wait for it.
        val monitor = graph.get(ConnectivityMonitor::class.java)
        // Polls every 10 ms; if the monitor never reports online, withTimeout cancels with
        // TimeoutCancellationException after 5000 ms.
        withTimeout(5000) { while (!monitor.isOnline) delay(10) }
        // The casts throw if the config load did not succeed.
        val config = (graph.get(GetAppConfigWithFallbackUseCase::class.java).getAppConfig() as AppConfigSuccess).data as AppConfig
        val loader = graph.get(DetailProgramLoader::class.java)

        // The detail of a served id comes back wrapped in the same AppConfigSuccess type as the
        // config.
        val detail = (loader.loadDetailProgram(config, "102") as AppConfigSuccess).data as DetailProgram
        assertEquals("Le film du soir", detail.title)
        assertEquals("comedie", detail.genre)

        val error = loader.loadDetailProgram(config, "999") as ApiError
        // The server's 404 for an unknown id is passed on as the error code.
        assertEquals(404, error.code)
    }
}
