/*
 * Starts the program with pre-onboarding marked done and puts the last-replays screen in place of
 * the activity's content, with a query argument. It then waits until the shared content server's
 * replays show up as visible texts. The server runs once for the whole class.
 */
package app.dallevex

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.feature.dallevex.DalleVexFragment
import com.ldf.tele7.visibleTexts
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The last replays screen, shown in the program's activity on its link's path, lists the server's replays. */
@RunWith(RobolectricTestRunner::class)
class DalleVexScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theScreenListsTheServersLastReplays() {
        // Set before startProgram, so the started program finds pre-onboarding already done.
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            val screen = DalleVexFragment().apply { arguments = bundleOf("query" to "last/replay") }
            (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, screen).commitNow()
            // Waits for one title, since the list fills only after the fetch; both titles are then
            // checked against a single snapshot of the texts.
            idleUntil { "Série policière" in visibleTexts(screen.requireView()) }
            val texts = visibleTexts(screen.requireView())
            assertTrue(texts.toString(), "Série policière" in texts && "Le film du soir" in texts)
        }
    }
}
