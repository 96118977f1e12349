/*
 * Launches the real activity against the content server and goes through the platforms tab twice:
 * once via the replay page and its single platform, once via the app bar's Streaming entry and a
 * platform logo. Both paths end in CatalogFragment, whose last block must be the catalog-programs
 * slideshow loaded from the server. Fragments are found by flattening the activity's fragments
 * with their children through the fragments helper. Waits use idleUntil on the adapter's current
 * items, since the blocks arrive asynchronously.
 */
package app.platforms

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.blocks.BlockAdapter
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.clickView
import com.ldf.tele7.findText
import com.ldf.tele7.idle
import com.ldf.tele7.idleUntil
import com.ldf.tele7.fragments
import com.ldf.tele7.R
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.feature.platforms.PlatformsFragment
import com.ldf.tele7.visibleTexts
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.ldf.tele7.ui.feature.platforms.catalog.CatalogFragment
import android.view.View
import android.view.ViewGroup
import explorer.viewitem.ReplayGrid
import explorer.viewitem.StreamingGrid
import explorer.viewitem.ReplayPlatform
import explorer.viewitem.SlideshowCatalogPrograms
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The platforms tab, opened from the program's start: the server's platforms page, and a platform's catalog with its programs. */
@RunWith(RobolectricTestRunner::class)
class PlatformsScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun platformsTabShowsTheServersPlatformsAndAPlatformOpensItsCatalog() {
        // Pre-onboarding is marked done before the activity starts, in each test.
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            activity.findViewById<View>(R.id.flowCategories)!!.performClick()
            // The tab's items are read after this single idle, without polling.
            idle()
            // single requires exactly one PlatformsFragment anywhere in the fragment tree.
            val fragment = (activity as FragmentActivity).supportFragmentManager.fragments
                .flatMap { listOf(it) + fragments(it) }.filterIsInstance<PlatformsFragment>().single()
            // currentItems gives the adapter's list, so block order can be checked by index.
            val items = (fragment.binding.recyclerView.adapter as BlockAdapter).currentItems()
            // The replay menu's page: its category picker, then its platforms' grid.
            val grid = items[1] as ReplayGrid
            assertEquals("TF1+", grid.title)
            assertTrue(visibleTexts(fragment.requireView()).toString(), "Film" in visibleTexts(fragment.requireView()))

            // A platform of the grid opens its catalog, with the programs it offers.
            (grid.platforms.single() as ReplayPlatform).clickAction()
            // A lambda so each call searches the fragments again, since the catalog appears only
            // after the platform's clickAction, which stands in for a tap.
            val opened = {
                activity.supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }.filterIsInstance<CatalogFragment>().singleOrNull()
            }
            // The catalog's programs come from the content server: wait for its last block.
            idleUntil { (opened()?.binding?.recyclerView?.adapter as? BlockAdapter)?.currentItems()?.lastOrNull() is SlideshowCatalogPrograms }
            val catalog = opened()!!
            val blocks = (catalog.binding.recyclerView.adapter as BlockAdapter).currentItems()
            assertEquals("1", (blocks.last() as SlideshowCatalogPrograms).id)
            // joinToString lets the title match even inside a longer visible text.
            assertTrue("Le film du soir" in visibleTexts(catalog.requireView()).joinToString())
        }
    }

    @Test
    fun theAppBarsMenuShowsTheStreamingPlatformsWhoseOneOpensItsCatalog() {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            activity.findViewById<View>(R.id.flowCategories)!!.performClick()
            // The decor view covers the whole window, app bar included.
            val root = activity.window.decorView
            // The platforms' menu (Replay, Streaming) shows in the app bar.
            idleUntil { findText(root, "Streaming") != null }
            clickView(root, "Streaming")
            val all = { (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) } }
            val fragment = { all().filterIsInstance<PlatformsFragment>().single() }
            // Null until the Streaming page's grid is bound, which the next line waits for through
            // its title.
            val grid = { (fragment().binding.recyclerView.adapter as BlockAdapter).currentItems().filterIsInstance<StreamingGrid>().singleOrNull() }
            idleUntil { grid()?.title == "Plateforme" }
            // A tap on the platform's logo in the grid.
            fun logo(view: View): View? = when {
                // Depth-first search, in child order, for the first view described as
                // "plateforme".
                view.contentDescription == "plateforme" -> view
                view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { logo(view.getChildAt(it)) }
                else -> null
            }
            var tapped = logo(fragment().binding.recyclerView)
            // The logo itself may have no click listener, so the walk climbs to the nearest
            // ancestor that has one; checkNotNull fails the test if none is found.
            while (tapped != null && !tapped.hasOnClickListeners()) tapped = tapped.parent as? View
            checkNotNull(tapped).performClick()
            val opened = { all().filterIsInstance<CatalogFragment>().singleOrNull() }
            idleUntil { (opened()?.binding?.recyclerView?.adapter as? BlockAdapter)?.currentItems()?.lastOrNull() is SlideshowCatalogPrograms }
            // The platform's id reaches the catalog as its catalogStreamingId argument.
            assertEquals("1", opened()!!.arguments?.getString("catalogStreamingId"))
            // The slideshow block's id equals that argument.
            assertEquals("1", ((opened()!!.binding.recyclerView.adapter as BlockAdapter).currentItems().last() as SlideshowCatalogPrograms).id)
            // With the programs that the platform offers.
            idleUntil { "Documentaire nature" in visibleTexts(opened()!!.requireView()).joinToString() }
            // Fails with the catalog's visible texts as the message.
            assertTrue(visibleTexts(opened()!!.requireView()).toString(), "Documentaire nature" in visibleTexts(opened()!!.requireView()).joinToString())
        }
    }
}
