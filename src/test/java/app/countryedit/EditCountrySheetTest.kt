/*
 * Signs a user in inside the started program, adds the account edit screen, opens its country
 * sheet, narrows the list by typing, and picks the only row left. The pick must close the sheet
 * and put the country's name into the edit screen's field. Each step is followed by idle, which
 * lets both main-thread work and background work settle.
 */
package app.countryedit

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.account.flow.LoginUseCase
import app.di.ServiceGraph
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.feature.account.edit.EditUserFragment
import com.ldf.tele7.visibleTexts
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The edit screen's country sheet, in the started program: a search narrows the list, a pick fills the edit screen's field. */
@RunWith(RobolectricTestRunner::class)
class EditCountrySheetTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theCountryPickedInTheSheetFillsTheEditScreensField() = startProgram { activity ->
        val graph = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
        // Sign-in finishes before the edit screen is added, so the screen opens on a signed-in
        // user.
        runBlocking { graph.get(LoginUseCase::class.java)("marie@example.org", "secret1") }
        val fragments = (activity as FragmentActivity).supportFragmentManager
        val edit = EditUserFragment()
        // commitNow attaches the fragment at once, so its binding is ready after idle.
        fragments.beginTransaction().add(android.R.id.content, edit).commitNow()
        idle()

        edit.binding.country.performClick()
        idle()
        // The sheet is found by its tag, and the cast fails if some other fragment holds that tag.
        val sheet = fragments.findFragmentByTag("EditCountryBottomSheetFragment") as EditCountryFragment
        sheet.binding.text.inputEditText.setText("Belg")
        idle()
        val rows = sheet.binding.recyclerView
        // Exactly one country matches the typed text.
        assertEquals(listOf("\uD83C\uDDE7\uD83C\uDDEA Belgium"), visibleTexts(rows))

        // Row 0 must be laid out to have a view holder; the !! throws otherwise.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertFalse(sheet.isAdded)
        // The field gets the bare name, without the characters that come before it in the row
        // text.
        assertEquals("Belgium", edit.binding.country.text.toString())
    }

    /**
     * Runs ten rounds of 100 ms of main-looper time, each followed by 20 ms of real sleep: one
     * second of looper time and at least 200 ms of wall time, so work on other threads can finish.
     */
    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
