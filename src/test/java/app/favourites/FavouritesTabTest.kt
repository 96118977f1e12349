package app.favourites

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.account3.BookmarkRepository
import app.di.ServiceGraph
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.R
import com.ldf.tele7.fragments
import com.ldf.tele7.clickView
import com.ldf.tele7.idleUntil
import com.ldf.tele7.ui.feature.detailprogram.DetailProgramFragment
import com.ldf.tele7.ui.feature.favouriteprograms.FavouriteProgramsFragment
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

/** The "Ma liste" tab, opened from the program's bottom bar, lists the saved programs; a row opens its program. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTabTest {

    companion object {
        // Before the program's graph is built, so its calls go to the content server.
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theTabListsTheSavedProgramAndOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        // The program's own graph: a second one would open the same stores twice.
        val graph = ((app as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
        val program = graph.get(Moshi::class.java).adapter(DetailProgramServer::class.java)
            .fromJson("""{"id":"102","title":"Le film du soir","genre":"Film"}""")
        runBlocking {
            SetPreOnboardingState(AppDataSource(app))(true)
            graph.get(BookmarkRepository::class.java).insertServerBookmarks(listOf(BookmarkServer.Program(1, 102, "program", program)))
        }
        startProgram { activity ->
            activity.findViewById<View>(R.id.menuContentLibrary)!!.performClick()
            fun shown() = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
            // Home shows the same title among tonight's programs: read the tab's own view.
            fun tab() = shown().filterIsInstance<FavouriteProgramsFragment>().singleOrNull()?.view
            idleUntil { tab()?.let { "Le film du soir" in visibleTexts(it) } == true }
            assertTrue(tab()?.let(::visibleTexts).toString(), tab()?.let { "Le film du soir" in visibleTexts(it) } == true)
            // A tap on the row opens the program's detail, which shows the served program.
            clickView(tab()!!, "Le film du soir")
            fun detail() = shown().filterIsInstance<DetailProgramFragment>().singleOrNull()?.view
            idleUntil { detail()?.let { "Film" in visibleTexts(it) } == true }
            assertTrue(detail()?.let(::visibleTexts).toString(), detail()?.let { "Le film du soir" in visibleTexts(it) } == true)
        }
    }
}
