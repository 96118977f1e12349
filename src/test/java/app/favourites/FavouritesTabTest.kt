package app.favourites

import app.account3.BookmarkRepository
import app.di.ServiceGraph
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ldf.tele7.R
import com.ldf.tele7.idleUntil
import com.ldf.tele7.network.model.account.BookmarkServer
import com.ldf.tele7.network.model.detailprogram.DetailProgramServer
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.visibleTexts
import com.squareup.moshi.Moshi
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The "Ma liste" tab, opened from the program's bottom bar, lists the saved programs. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTabTest {

    companion object {
        // Before the program's graph is built, so its calls go to the content server.
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theTabListsTheSavedProgram() {
        val app = RuntimeEnvironment.getApplication()
        // The program's own graph: a second one would open the same stores twice.
        val graph = ((app as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
        val program = graph.get(Moshi::class.java).adapter(DetailProgramServer::class.java)
            .fromJson("""{"id":"1001","title":"Le film du soir","genre":"Film"}""")
        runBlocking {
            SetPreOnboardingState(AppDataSource(app))(true)
            graph.get(BookmarkRepository::class.java).insertServerBookmarks(listOf(BookmarkServer.Program(1, 1001, "program", program)))
        }
        startProgram { activity ->
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.menuContentLibrary
            idleUntil { "Le film du soir" in visibleTexts(activity.window.decorView) }
            val texts = visibleTexts(activity.window.decorView)
            assertTrue(texts.toString(), "Le film du soir" in texts)
        }
    }
}
