/*
 * Opens the real activity against the content server, swaps in LastNewsFragment with no arguments,
 * and waits until the expected news titles are visible. The server is started once for the class
 * and stopped after all its tests.
 */
package app.lastnews

import androidx.fragment.app.FragmentActivity
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.feature.lastnews.LastNewsFragment
import com.ldf.tele7.visibleTexts
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The last news screen, shown in the program's activity with no rubric, lists the server's latest news. */
@RunWith(RobolectricTestRunner::class)
class LastNewsScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theScreenListsTheServersLatestNews() {
        // The pre-onboarding state is stored before startProgram, which launches the activity.
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            val screen = LastNewsFragment()
            (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, screen).commitNow()
            // Newest first (the list shows what fits on the screen).
            val titles = listOf("Le film du soir vaut-il le détour ?", "Un nouveau feuilleton arrive")
            // containsAll checks only that both titles are present; the next line checks their
            // order.
            idleUntil { visibleTexts(screen.requireView()).containsAll(titles) }
            // Filtering the visible texts down to the two titles also requires each to appear
            // exactly once, newest first.
            assertEquals(titles, visibleTexts(screen.requireView()).filter { it in titles })
        }
    }
}
