/*
 * Opens the catalog screen inside the started program by sending its NavHostFragment to the
 * catalog destination with a replay id. It waits for the block list to fill, then hands the
 * fragment to the test's assertions. Two tests use the shared content server. The third swaps it
 * for a server on the same port fed with edited data, then restores the shared one so the class
 * teardown still finds it.
 */
package app.catalog

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.blocks.BlockAdapter
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.idle
import com.ldf.tele7.idleUntil
import com.ldf.tele7.fragments
import com.ldf.tele7.R
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.feature.platforms.catalog.CatalogFragment
import com.ldf.tele7.visibleTexts
import contentserver.ContentServer
import explorer.viewitem.ErrorItem
import explorer.viewitem.NestedGridItem
import explorer.viewitem.SlideshowCatalogPrograms
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URI

/** A platform's catalog, opened in the program by its destination: the platform's channels and programs. */
@RunWith(RobolectricTestRunner::class)
class CatalogScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    /**
     * The block runs inside startProgram's callback, while the activity is alive.
     */
    private fun openCatalog(replayId: String, block: (CatalogFragment) -> Unit) {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            val all = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
            all.filterIsInstance<NavHostFragment>().first().navController
                .navigate(R.id.catalogFragment, bundleOf("catalogReplayId" to replayId))
            // Looked up again on each call: the fragment appears only after navigation runs, and
            // singleOrNull returns null until then.
            fun catalog() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
                .filterIsInstance<CatalogFragment>().singleOrNull()
            // Waits until the adapter exists and holds items; a missing fragment, binding or
            // adapter counts as not ready.
            idleUntil { (catalog()?.binding?.recyclerView?.adapter as BlockAdapter?)?.currentItems()?.isNotEmpty() == true }
            // One more idle pass lets the views for those items be laid out before texts are read.
            idle()
            block(catalog()!!)
        }
    }

    /**
     * Id 99 is absent from the served data, so the list holds only an ErrorItem.
     */
    @Test
    fun anUnknownCatalogShowsTheRetryRowInPlaceOfTheBlocks() = openCatalog("99") { fragment ->
        assertTrue((fragment.binding.recyclerView.adapter as BlockAdapter).currentItems().single() is ErrorItem)
    }

    @Test
    fun replayCatalogShowsItsChannelsAndTheProgramsItOffers() = openCatalog("1") { fragment ->
        val items = (fragment.binding.recyclerView.adapter as BlockAdapter).currentItems()
        // The replay's header lists its channels, then the block of the programs it offers.
        val header = items[0] as NestedGridItem
        assertEquals("Les chaînes de TF1+", header.title)
        assertEquals(1, header.items.size)
        assertTrue(items[1] is SlideshowCatalogPrograms)
        val texts = visibleTexts(fragment.requireView())
        // joinToString lets the title match inside a longer text as well as a text of its own.
        assertTrue(texts.toString(), "Le film du soir" in texts.joinToString())
    }

    @Test
    fun aReplayWithNoChannelOfTheConfigShowsItsProgramsUnderAnEmptyHeader() {
        // The same data, but TF1+ lists a channel that none of the config's packs has.
        val data = File("stubs/contentserver/content.json").readText().replace("[\n     \"tf1\"\n    ]", "[\n     \"w9\"\n    ]")
        val file = File.createTempFile("content", ".json").apply { writeText(data) }
        // On the same address: the program took it when its application was made.
        val url = System.getProperty(NetworkConfig.SERVER_URL_PROPERTY)
        // The shared server must stop first so that its port is free.
        stopContentServer()
        // The new server takes the old port, and the property is set back to the same URL.
        val server = ContentServer(file, URI(url).port).start().also { System.setProperty(NetworkConfig.SERVER_URL_PROPERTY, url) }
        try {
            openCatalog("1") { fragment ->
                assertEquals(0, ((fragment.binding.recyclerView.adapter as BlockAdapter).currentItems()[0] as NestedGridItem).items.size)
                assertTrue("Le film du soir" in visibleTexts(fragment.requireView()).joinToString())
            }
        } finally {
            server.stop()
            // Restarting the shared server leaves things as the class's AfterClass expects.
            startContentServer()
        }
    }
}
