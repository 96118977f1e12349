package app.detail

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.fragments
import com.ldf.tele7.R
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.feature.detailprogram.DetailProgramFragment
import com.ldf.tele7.visibleTexts
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The program detail, opened in the program by its destination and a program id: the served program, or the error screen. */
@RunWith(RobolectricTestRunner::class)
class DetailProgramScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    private fun idle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun openDetail(programId: String, block: (List<String>) -> Unit) {
        val application = RuntimeEnvironment.getApplication()
        runBlocking { SetPreOnboardingState(AppDataSource(application))(true) }
        startProgram { activity ->
            val all = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
            all.filterIsInstance<NavHostFragment>().first().navController
                .navigate(R.id.detailProgramFragment, bundleOf("programId" to programId))
            idle()
            val fragment = activity.supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
                .filterIsInstance<DetailProgramFragment>().single()
            block(visibleTexts(fragment.requireView()))
        }
    }

    @Test
    fun aServedProgramShowsItsTitleGenreAndWhereToWatch() = openDetail("102") { texts ->
        assertTrue(texts.toString(), "Le film du soir" in texts)
        assertTrue(texts.toString(), "Film · comedie" in texts)
        // The way to where the program airs (its broadcast today), whatever the time of day.
        assertTrue(texts.toString(), "Où regarder" in texts)
    }

    @Test
    fun anUnknownProgramShowsTheErrorScreen() = openDetail("999") { texts ->
        assertTrue(texts.toString(), "Une erreur est survenue" in texts)
    }
}
