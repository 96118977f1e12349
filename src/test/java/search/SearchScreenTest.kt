/*
 * Drives the search from the start of the program. The platforms tab's app-bar button asks for
 * ModalActivity, which the test builds itself; then the search bar's field and buttons are worked
 * one step at a time. Each step calls idle or idleUntil before reading the list, since the results
 * show only after the text change is handled. The content server is shared by the whole class and
 * is stopped late in the test, so the last search fails.
 */
package search

import android.view.View
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.idle
import com.ldf.tele7.idleUntil
import com.ldf.tele7.fragments
import com.ldf.tele7.R
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.feature.platforms.PlatformsFragment
import com.ldf.tele7.ui.feature.search.SearchFragment
import com.ldf.tele7.ui.modal.ModalActivity
import com.ldf.tele7.visibleTexts
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The search, opened from the platforms tab's app bar: a query lists the server's matches, a blank
 * query or the clear button empties the list, no match shows the empty state.
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    /**
     * Every fragment of the activity: each top-level fragment, followed by what the fragments
     * helper gives for it.
     */
    private fun FragmentActivity.all() = supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }

    @Test
    fun aQueryListsTheServersMatchesAndNoMatchShowsTheEmptyState() {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        var started: Intent? = null
        startProgram { activity ->
            activity.findViewById<View>(R.id.flowCategories)!!.performClick()
            idle()
            (activity as FragmentActivity).all().filterIsInstance<PlatformsFragment>().single()
                .binding.appBar.menuButton.performClick()
            // Robolectric records the started intent rather than opening it, so the test keeps it
            // and builds ModalActivity from it below.
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(ModalActivity::class.java.name, started!!.component?.className)
        // setup() takes the modal through create, start and resume, so its search fragment is
        // attached before it is looked up.
        val modal = Robolectric.buildActivity(ModalActivity::class.java, started).setup().get()
        idle()
        val search = modal.all().filterIsInstance<SearchFragment>().single()
        val bar = search.binding.searchBar

        bar.searchInput.setText("film")
        idle()
        // On failure, the message lists every text visible in the search view.
        assertTrue(visibleTexts(search.requireView()).toString(), "Le film du soir" in visibleTexts(search.binding.recyclerView))
        assertFalse(bar.emptyView.isShown)

        // The bar's second choice searches the news: a row shows the article and its rubric tag.
        bar.nextButton.performClick()
        idleUntil { "Le film du soir vaut-il le détour ?" in visibleTexts(search.binding.recyclerView) }
        assertTrue(visibleTexts(search.binding.recyclerView).any { it.startsWith("Programmes") })
        bar.prevButton.performClick()
        idleUntil { "Le film du soir" in visibleTexts(search.binding.recyclerView) }

        // A blank query empties the list; the bar's clear button empties the field and the list.
        bar.searchInput.setText("  ")
        idle()
        assertEquals(emptyList<String>(), visibleTexts(search.binding.recyclerView))
        // The query is typed again so the clear button has text and results to clear.
        bar.searchInput.setText("film")
        idleUntil { "Le film du soir" in visibleTexts(search.binding.recyclerView) }
        bar.clearButton.performClick()
        idle()
        assertEquals("", bar.searchInput.binding.input.text.toString())
        assertEquals(emptyList<String>(), visibleTexts(search.binding.recyclerView))

        bar.searchInput.setText("zzzz")
        idle()
        // No match hides the list view itself, not just its rows.
        assertTrue(bar.emptyView.isShown)
        assertFalse(search.binding.recyclerView.isShown)

        // Without the server, the search's error row offers to search again.
        stopContentServer()
        bar.searchInput.setText("Journal")
        idle()
        val error = RuntimeEnvironment.getApplication().getString(R.string.an_error_occurred)
        assertTrue(error in visibleTexts(search.binding.recyclerView))
        // R.id.button is looked up inside the list, on the error row. The server is still stopped,
        // so searching again shows the error once more.
        search.binding.recyclerView.findViewById<android.view.View>(R.id.button)!!.performClick()
        idle()
        assertTrue(error in visibleTexts(search.binding.recyclerView))
    }
}
