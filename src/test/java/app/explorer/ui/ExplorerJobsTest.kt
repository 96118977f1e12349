package app.explorer.ui

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di.ServiceGraph
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import dagger.hilt.android.internal.modules.ApplicationContextModule
import explorer.ExplorerState
import explorer.viewitem.SmallNews
import explorer.viewitem.Title
import net.client.NetworkDependencies
import network.api.ExplorerApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen's job through the program's view model, built by the program's graph, against the content server. */
@RunWith(RobolectricTestRunner::class)
class ExplorerJobsTest {

    @Before
    fun start() = startContentServer()

    @After
    fun stop() = stopContentServer()

    @Test
    fun theHomeShowsTheServersNewsBlock() {
        val graph = ServiceGraph(ApplicationContextModule(RuntimeEnvironment.getApplication())).graph
        // The article bookmark builder (ArticleComposable) and the detail mapper's category
        // function are not in the build yet; no bookmark is read here.
        graph.bind(Cc.q_2::class.java) { Cc.q_2 { _, _, _, _ -> null } }
        graph.bind(Function1::class.java) { { _: Any? -> null } }
        graph.bind(ExplorerApi::class.java) { graph.get(NetworkDependencies::class.java).create(ExplorerApi::class.java) }
        val viewModel = graph.create(ExplorerViewModel::class.java, SavedStateHandle())
        // The home menu of the server's config.
        viewModel.onMenuChanged(1)
        val content = awaitContent(viewModel)

        assertEquals("Accueil", content.screenTitle)
        assertEquals("À la une", (content.items.first() as Title).text)
        // The server gives the articles newest first, one card each.
        assertEquals(
            listOf("Le film du soir vaut-il le détour ?", "Un nouveau feuilleton arrive", "Les programmes de la semaine"),
            content.items.filterIsInstance<SmallNews>().map { it.title }
        )
    }

    private fun awaitContent(viewModel: ExplorerViewModel): ExplorerState.Content {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            (viewModel.explorerStateHolder.value as? ExplorerState.Content)?.let { return it }
            Thread.sleep(25)
        }
        error("No content: ${viewModel.explorerStateHolder.value}")
    }
}
