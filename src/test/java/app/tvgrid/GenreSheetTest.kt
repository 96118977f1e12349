/*
 * Shows the genre bottom sheet in a Robolectric activity, backed by a view model built from the
 * app config that a local content server serves. The view model is created in the activity's scope
 * before the sheet is shown. A coroutine on the main dispatcher records filter events. The test
 * drives the main looper by hand, through idleUntil, until each expected state appears, then
 * checks the chips, the selection, the emitted event and the dismissal.
 */
package app.tvgrid

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.tvgrid2.FormatIdsProvider
import com.google.android.material.chip.Chip
import com.ldf.tele7.ui.feature.tvgrid.TvGridGenderBottomSheetFragment
import contentserver.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.client.NetworkConfig
import net.client.NetworkDependencies
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tvgrid.TvGridGenderFilterMapper

/** The TV grid's genre sheet: the config's genres as chips, and the confirmed pick handed to the grid. */
@RunWith(RobolectricTestRunner::class)
class GenreSheetTest {

    private val server = ContentServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Polls the condition for up to ten seconds, running the queued main-looper tasks between
     * checks. It returns without failing on timeout, so the assertions that follow report any
     * failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun sheetListsTheConfigGenresAndHandsTheConfirmedPickToTheGrid() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Set before the sheet is shown, because Material views such as Chip refuse to inflate
        // without a MaterialComponents theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val config = guideAppConfigUseCase(activity, NetworkDependencies(NetworkConfig(server.url)))
        // The activity-scoped view model that the sheet and the grid share.
        val viewModel = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GenderSelectionViewModel(FormatIdsProvider(config), TvGridGenderFilterMapper) as T
        })[GenderSelectionViewModel::class.java]
        val events = mutableListOf<GenderFilterEvent>()
        // Collecting on Dispatchers.Main puts the collector on the looper that idleUntil drains,
        // so events are recorded while the test idles.
        CoroutineScope(Dispatchers.Main).launch { viewModel.filterEventsFlow.collect { events.add(it) } }

        val sheet = TvGridGenderBottomSheetFragment()
        // showNow commits the fragment synchronously, so its binding is usable on the next line.
        sheet.showNow(activity.supportFragmentManager, "genres")
        val chips = sheet.binding.chipGroupGenders
        idleUntil { chips.childCount > 0 }

        // The chips follow the config's genre order, here film and then serie.
        assertEquals(listOf("film", "serie"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
        // Nothing is picked yet, so the button stays disabled.
        assertFalse(sheet.binding.resetButton.isEnabled)

        chips.getChildAt(0).performClick()
        idleUntil { sheet.binding.resetButton.isEnabled }
        assertEquals(listOf("film"), viewModel.selectedGenders.value)

        // This button confirms the pick: the sheet emits the selection as an event and then
        // dismisses itself.
        sheet.binding.resetButton.performClick()
        val closed = { activity.supportFragmentManager.findFragmentByTag("genres") == null }
        // Waits for both conditions, since the event and the dismissal can land in separate looper
        // passes.
        idleUntil { events.isNotEmpty() && closed() }
        assertEquals(SelectedGenders(listOf("film")), events.first())
        assertTrue(closed())
    }
}
