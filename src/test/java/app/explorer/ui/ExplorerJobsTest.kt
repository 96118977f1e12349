/*
 * Drives ExplorerViewModel, created by the app's online graph, against the content server started
 * before each test, and reads its state from explorerStateHolder. The first test selects the home
 * menu and checks the resulting Content; the second switches menus twice in a row and checks that
 * only the last choice ever reaches the screen. Waiting relies on idleUntil polling until the
 * state becomes Content.
 */
package app.explorer.ui

import com.ldf.tele7.idle
import com.ldf.tele7.idleUntil
import com.ldf.tele7.onlineGraph
import androidx.lifecycle.SavedStateHandle
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import explorer.ExplorerState
import explorer.viewitem.ProgramViewItem
import explorer.viewitem.SlideshowHighlighted
import explorer.viewitem.SmallNews
import explorer.viewitem.Title
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen's job through the program's view model, built by the program's graph, against the content server. */
@RunWith(RobolectricTestRunner::class)
class ExplorerJobsTest {

    @Before
    fun start() = startContentServer()

    @After
    fun stop() = stopContentServer()

    @Test
    fun theHomeShowsTheServersBlocks() {
        val graph = onlineGraph()
        val viewModel = graph.create(ExplorerViewModel::class.java, SavedStateHandle())
        // The home menu of the server's config.
        viewModel.onMenuChanged(1)
        val content = awaitContent(viewModel)

        assertEquals("Accueil", content.screenTitle)
        // Tonight's programs first, in the server's order, then the news block.
        val tonight = content.items.first() as SlideshowHighlighted
        assertEquals("Ce soir à la télé", tonight.title)
        assertEquals(
            listOf("Journal de 20h", "Journal de 20h", "Le film du soir", "Série policière", "Documentaire nature", "Magazine"),
            tonight.items.filterIsInstance<ProgramViewItem>().map { it.title }
        )
        assertEquals("À la une", content.items.filterIsInstance<Title>().single().text)
        // The server gives the articles newest first, one card each.
        assertEquals(
            listOf("Le film du soir vaut-il le détour ?", "Un nouveau feuilleton arrive", "Les programmes de la semaine"),
            content.items.filterIsInstance<SmallNews>().map { it.title }
        )
    }

    @Test
    fun aRubricPickedWhileTheLastOneLoadsIsAllThatShows() {
        val viewModel = onlineGraph().create(ExplorerViewModel::class.java, SavedStateHandle())
        // The initial load must settle first, so the collector below sees only states caused by
        // the two menu changes.
        awaitContent(viewModel)
        val states = mutableListOf<ExplorerState>()
        // Unconfined collection records each emitted state synchronously; the first entry recorded
        // is the current Content, hence drop(1) below.
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.explorerStateHolder.collect { states += it } }
        // The TV grid's menu, then at once the home's.
        viewModel.onMenuChanged(2)
        viewModel.onMenuChanged(1)
        // Waits for a non-empty Content, then idles further so a late state from the abandoned
        // menu 2 would still be captured.
        idleUntil { states.any { it is ExplorerState.Content && it.items.isNotEmpty() } }
        idle()
        watch.cancel()
        // Ignoring Loading, the only state after the switch must be the home's Content; a Content
        // for menu 2 would add its title, and any other state would add null.
        assertEquals(listOf("Accueil"), states.drop(1).filter { it !is ExplorerState.Loading }.map { (it as? ExplorerState.Content)?.screenTitle })
    }

    /**
     * Polls until the state is Content and returns it, failing with the last state otherwise.
     */
    private fun awaitContent(viewModel: ExplorerViewModel): ExplorerState.Content {
        idleUntil { viewModel.explorerStateHolder.value is ExplorerState.Content }
        return viewModel.explorerStateHolder.value as? ExplorerState.Content ?: error("No content: ${viewModel.explorerStateHolder.value}")
    }
}
