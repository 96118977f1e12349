package app.lastnews

import com.ldf.tele7.onlineGraph
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.UiBase
import explorer.items.ExplorerListItem
import explorer.viewitem.SmallNews
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The last news' job through the program's view model, built by its graph, against the content server. */
@RunWith(RobolectricTestRunner::class)
class LastNewsJobsTest {

    @Before
    fun start() = startContentServer()

    @After
    fun stop() = stopContentServer()

    @Test
    fun theLastNewsShowTheServersArticles() {
        val graph = onlineGraph()
        val states = mutableListOf<UiBase>()
        val scope = CoroutineScope(Dispatchers.Main)
        val viewModel = graph.create(LastNewsViewModel::class.java, SavedStateHandle())
        scope.launch { viewModel.uiStateEmitter.collect { states.add(it) } }
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (states.any { it is DataWrapper<*> }) break
            Thread.sleep(25)
        }
        scope.cancel()

        val content = (states.first { it is DataWrapper<*> } as DataWrapper<*>).data as ExplorerListItem
        // No rubric asked: the server's latest news, newest first, under its block's title.
        assertEquals("À la une", content.title)
        assertEquals(
            listOf("Le film du soir vaut-il le détour ?", "Un nouveau feuilleton arrive", "Les programmes de la semaine"),
            content.listingBlocks.filterIsInstance<SmallNews>().map { it.title }
        )
    }
}
