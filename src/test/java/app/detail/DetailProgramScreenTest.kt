package app.detail

import com.ldf.tele7.signInAndAwaitSync
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.account.flow.CredentialsUpdateHandler
import app.dailymotion.DailymotionUIData
import app.di.ServiceGraph
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.clickText
import com.ldf.tele7.fragments
import com.ldf.tele7.idleUntil
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.feature.account.register.onboarding.RegisterOnboardingFragment
import com.ldf.tele7.ui.feature.dailymotionplayer.DailymotionFragment
import com.ldf.tele7.ui.feature.detailprogram.DetailProgramFragment
import com.ldf.tele7.visibleTexts
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program detail, opened in the program by its destination and a program id: the served program, or the error screen. */
@RunWith(RobolectricTestRunner::class)
class DetailProgramScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    private fun openDetail(programId: String, shown: String, before: () -> Unit = {}, block: (Activity, () -> List<String>) -> Unit) {
        val application = RuntimeEnvironment.getApplication()
        runBlocking { SetPreOnboardingState(AppDataSource(application))(true) }
        startProgram { activity ->
            before()
            val all = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
            all.filterIsInstance<NavHostFragment>().first().navController
                .navigate(R.id.detailProgramFragment, bundleOf("programId" to programId))
            val texts = {
                activity.supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
                    .filterIsInstance<DetailProgramFragment>().singleOrNull()?.view?.let(::visibleTexts).orEmpty()
            }
            idleUntil { shown in texts() }
            block(activity, texts)
        }
    }

    @Test
    fun aServedProgramShowsItsTitleGenreCastingAndWhereToWatch() = openDetail("102", "Le film du soir") { _, texts ->
        assertTrue(texts().toString(), "Film · comedie" in texts())
        // Its casting: each person with the part played, else the job.
        assertTrue(texts().toString(), "Anne Martin · Claire" in texts())
        assertTrue(texts().toString(), "Paul Durand · Réalisateur" in texts())
        // The way to where the program airs (its broadcast today), whatever the time of day.
        assertTrue(texts().toString(), "Où regarder" in texts())
    }

    @Test
    fun anUnknownProgramShowsTheErrorScreen() = openDetail("999", "Une erreur est survenue") { _, texts ->
        assertTrue(texts().toString(), "Une erreur est survenue" in texts())
    }

    @Test
    fun aSeriesShowsItsFirstEpisodesAndMoreEpisodesAddsTheNextPage() = openDetail("202", "Plus d'épisodes") { activity, texts ->
        assertTrue(texts().toString(), texts().any { "Fausse piste" in it })
        assertFalse(texts().toString(), texts().any { "Le témoin" in it })
        clickText(activity.window.decorView, "Plus d'épisodes")
        idleUntil { texts().any { "Le témoin" in it } }
        assertEquals(setOf("E1 · L'enquête commence", "E2 · Fausse piste", "E3 · Le témoin"), texts().filter { it.startsWith("E") && " · " in it }.toSet())
    }

    @Test
    fun aChosenSeasonShowsItsEpisodes() = openDetail("301", "Saison 2") { activity, texts ->
        assertTrue(texts().toString(), "E1 · Les forêts" in texts())
        clickText(activity.window.decorView, "Saison 2")
        idleUntil { "E1 · Les océans" in texts() }
        assertFalse(texts().toString(), "E1 · Les forêts" in texts())
    }

    @Test
    fun theVideoButtonOpensThePlayerOnTheProgramsVideo() = openDetail("102", "Lire la vidéo") { activity, _ ->
        clickText(activity.window.decorView, "Lire la vidéo")
        val player = {
            (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
                .filterIsInstance<DailymotionFragment>().singleOrNull()
        }
        idleUntil { player() != null }
        // The player's view model, built through the graph, holds the program's video.
        assertEquals("x8vid", ((player()!!.viewModel.value.uiEvents.value as DataWrapper<*>).data as DailymotionUIData).videoId)
    }

    @Test
    fun theShareButtonSharesTheProgramsPage() = openDetail("102", "Le film du soir") { activity, _ ->
        clickDescription(activity.window.decorView, "Partager ce programme")
        val application = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        // Skips what the start opened before (the permission request).
        idleUntil {
            started = started ?: generateSequence { application.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            started != null
        }
        val shared = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!, shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/program/102"))
    }

    @Test
    fun theCalendarButtonAddsTheNextBroadcastToTheCalendar() = openDetail("102", "Le film du soir", before = ::installCalendar) { activity, _ ->
        clickDescription(activity.window.decorView, "Ajouter à l'agenda")
        val application = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        idleUntil {
            started = started ?: generateSequence { application.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_INSERT }
            started != null
        }
        val event = started!!
        assertEquals(CalendarContract.Events.CONTENT_URI, event.data)
        assertEquals("Le film du soir", event.getStringExtra(CalendarContract.Events.TITLE))
        val begin = event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)
        // The next of its broadcasts (21:10 UTC, today or tomorrow), for its 110 minutes.
        assertTrue(begin > System.currentTimeMillis())
        assertEquals(110 * 60_000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - begin)
    }

    private fun installCalendar() {
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.calendar"; name = "Calendar" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI), info)
    }

    @Test
    fun aSignedInUsersBookmarkButtonKeepsTheProgram() = openDetail("102", "Le film du soir", before = ::signIn) { activity, _ ->
        clickDescription(activity.window.decorView, "Ajouter aux favoris")
        idleUntil { descriptions(activity.window.decorView).contains("Retirer des favoris") }
        assertTrue(descriptions(activity.window.decorView).toString(), "Retirer des favoris" in descriptions(activity.window.decorView))
    }

    @Test
    fun aGuestsBookmarkButtonOpensTheSignUp() = openDetail("102", "Le film du soir") { activity, _ ->
        clickDescription(activity.window.decorView, "Ajouter aux favoris")
        val register = {
            (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
                .filterIsInstance<RegisterOnboardingFragment>().singleOrNull()
        }
        idleUntil { register() != null }
        assertEquals(SigningFlow.EDITO_REGISTER, register()!!.requireArguments().get(SigningFlow.KEY))
    }

    private fun signIn() {
        val graph = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
        signInAndAwaitSync(graph) { graph.get(CredentialsUpdateHandler::class.java)("marie@example.org", "secret1") }
    }

    private fun roots(view: View): List<SemanticsNode> =
        (if (view is RootForTest) listOf(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun descriptions(view: View) =
        roots(view).flatMap(::nodes).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /** Runs the click of the Compose node described as [description] (an icon button). */
    private fun clickDescription(view: View, description: String) {
        val node = roots(view).flatMap(::nodes).first {
            SemanticsActions.OnClick in it.config && nodes(it).any { n ->
                description in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
