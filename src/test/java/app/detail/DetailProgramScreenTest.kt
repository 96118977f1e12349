/*
 * Drives the program detail under Robolectric against a content server that serves the whole
 * class. Most tests go through openDetail. It clears pre-onboarding and opens the TV grid. It
 * switches to the whole-day view and scrolls the columns until the wanted title shows, then clicks
 * that cell. Inside the modal activity, once a given text appears, it runs the test's block with a
 * supplier of the detail's current texts. Optional before and after hooks run before the grid
 * opens and on the main activity afterwards. Compose icon buttons without text are found and
 * clicked through semantics trees gathered by roots, nodes and descriptions; state changes are
 * awaited with idleUntil.
 */
package app.detail

import com.ldf.tele7.signInAndAwaitSync
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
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
import app.account.flow.LoginUseCase
import app.di.ServiceGraph
import app.account3.BookmarkRepository
import app.menu.BookmarkType
import com.ldf.tele7.network.model.account.BookmarkServer
import com.ldf.tele7.awaitOffMain
import kotlinx.coroutines.flow.first
import app.ui.binding.FragmentTvGridBinding
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.clickText
import com.ldf.tele7.fragments
import com.ldf.tele7.idleUntil
import com.ldf.tele7.onStartedModal
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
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
import com.ldf.tele7.clickView
import com.ldf.tele7.findText
import com.ldf.tele7.ui.feature.account.register.RegisterModalFragment
import com.ldf.tele7.ui.feature.favouriteprograms.FavouriteProgramsFragment
import com.ldf.tele7.ui.feature.tvgrid.TvGridFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program detail, opened as a user does: the TV grid's whole day, a tap on the program's cell,
 * the modal that it opens; or by its destination, for a program that the grid can't show.
 */
@RunWith(RobolectricTestRunner::class)
class DetailProgramScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    /**
     * Lists each top-level fragment followed by what fragments(it) returns for it, so fragments
     * nested under a host are searched too.
     */
    private fun shown(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }

    /** The texts of [activity]'s program detail. */
    private fun detailTexts(activity: Activity) =
        shown(activity).filterIsInstance<DetailProgramFragment>().singleOrNull()?.view?.let(::visibleTexts).orEmpty()

    /**
     * Opens the detail of the program titled [title] from the grid's whole day, runs [block] on the
     * modal once it shows [shown], then [after] on the program activity once the modal is closed.
     */
    private fun openDetail(
        title: String, shown: String, before: () -> Unit = {},
        after: (Activity) -> Unit = {}, block: (Activity, () -> List<String>) -> Unit,
    ) {
        // Stored before the start so the program opens on its main screens.
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { main ->
            before()
            // Opens the TV grid through the R.id.channels view.
            main.findViewById<View>(R.id.channels)!!.performClick()
            // A lambda rather than a value, so every call looks the fragment and its view up
            // afresh; both are null until the grid is created.
            val fragment = { shown(main).filterIsInstance<TvGridFragment>().singleOrNull() }
            val grid = { fragment()?.view }
            idleUntil { grid() != null }
            (fragment()!!.binding as FragmentTvGridBinding).layoutTvGrid.radioButtonGenders.performClick()
            // Swipes the day's columns until the program's cell shows.
            val columns = fragment()!!.layoutTvGridAllDay.recyclerView
            // More than four items means the day's columns have loaded; the loop below needs the
            // final count.
            idleUntil { (columns.adapter?.itemCount ?: 0) > 4 }
            // Scrolls to each column in turn and idles the main looper so the new columns are laid
            // out, stopping as soon as the title shows; if it never shows, clickView fails.
            for (column in 0 until columns.adapter!!.itemCount) {
                if (findText(grid()!!, title) != null) break
                columns.scrollToPosition(column)
                shadowOf(Looper.getMainLooper()).idle()
            }
            clickView(grid()!!, title)
            // The detail lives in the activity that onStartedModal passes, so its texts are read
            // there and not in main.
            onStartedModal { modal ->
                idleUntil { shown in detailTexts(modal) }
                // Texts are passed as a function so each assertion reads them again after clicks.
                block(modal) { detailTexts(modal) }
            }
            // after gets the main activity, not the modal.
            after(main)
        }
    }

    @Test
    fun aServedProgramShowsItsTitleGenreCastingAndWhereToWatch() = openDetail("Le film du soir", "Film · comedie") { _, texts ->
        assertTrue(texts().toString(), "Film · comedie" in texts())
        // Its casting: each person with the part played, else the job.
        assertTrue(texts().toString(), "Anne Martin · Claire" in texts())
        assertTrue(texts().toString(), "Paul Durand · Réalisateur" in texts())
        // The way to where the program airs (its broadcast today), whatever the time of day.
        assertTrue(texts().toString(), "Où regarder" in texts())
    }

    @Test
    fun anUnknownProgramShowsTheErrorScreen() {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        // Goes straight to the detail destination with id "999", which the content server doesn't
        // know, bypassing the grid.
        startProgram { activity ->
            shown(activity).filterIsInstance<NavHostFragment>().first().navController
                .navigate(R.id.detailProgramFragment, bundleOf("programId" to "999"))
            idleUntil { "Une erreur est survenue" in detailTexts(activity) }
            assertTrue(detailTexts(activity).toString(), "Une erreur est survenue" in detailTexts(activity))
        }
    }

    @Test
    fun aSeriesShowsItsFirstEpisodesAndMoreEpisodesAddsTheNextPage() = openDetail("Série policière", "Plus d'épisodes") { activity, texts ->
        assertTrue(texts().toString(), texts().any { "Fausse piste" in it })
        assertFalse(texts().toString(), texts().any { "Le témoin" in it })
        clickText(activity.window.decorView, "Plus d'épisodes")
        idleUntil { texts().any { "Le témoin" in it } }
        // Keeps only episode lines of the form "E<n> · title": E1 and E2 from the first page plus
        // E3 from the next.
        assertEquals(setOf("E1 · L'enquête commence", "E2 · Fausse piste", "E3 · Le témoin"), texts().filter { it.startsWith("E") && " · " in it }.toSet())
        // The last page makes the list whole: no more "Plus d'épisodes".
        assertFalse(texts().toString(), "Plus d'épisodes" in texts())
    }

    @Test
    fun aChosenSeasonShowsItsEpisodes() = openDetail("Documentaire nature", "Saison 2") { activity, texts ->
        assertTrue(texts().toString(), "E1 · Les forêts" in texts())
        clickText(activity.window.decorView, "Saison 2")
        idleUntil { "E1 · Les océans" in texts() }
        assertFalse(texts().toString(), "E1 · Les forêts" in texts())
    }

    @Test
    fun theVideoButtonOpensThePlayerOnTheProgramsVideo() = openDetail("Le film du soir", "Lire la vidéo") { activity, _ ->
        clickText(activity.window.decorView, "Lire la vidéo")
        // Looked up afresh, since the player fragment exists only after the click.
        val player = { shown(activity).filterIsInstance<DailymotionFragment>().singleOrNull()?.view }
        // The player shows the video of the program, which its view model maps.
        idleUntil { player()?.let { "x8vid" in visibleTexts(it) } == true }
        assertTrue(player()?.let(::visibleTexts).toString(), player()?.let { "x8vid" in visibleTexts(it) } == true)
    }

    @Test
    fun theShareButtonSharesTheProgramsPage() = openDetail("Le film du soir", "Le film du soir") { activity, _ ->
        clickDescription(activity.window.decorView, "Partager ce programme")
        // Started intents are drained from the application's shadow queue.
        val application = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        // Skips what the start opened before (the permission request).
        idleUntil {
            // Discards every started intent until one is a chooser; the skipped ones are consumed.
            started = started ?: generateSequence { application.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            started != null
        }
        // The chooser carries the share intent itself under EXTRA_INTENT.
        val shared = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        // The shared text must end with the program's path, "/program/102".
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!, shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/program/102"))
    }

    @Test
    fun theCalendarButtonAddsTheNextBroadcastToTheCalendar() = openDetail("Le film du soir", "Le film du soir", before = ::installCalendar) { activity, _ ->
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
        // The default of 0 makes a missing extra fail the next check.
        val begin = event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)
        // The broadcast that the grid's cell opened (21:10 UTC), for its 110 minutes.
        assertEquals(21 * 60 + 10L, begin / 60_000 % (24 * 60))
        // The end minus the begin must be 110 × 60_000 = 6_600_000 ms.
        assertEquals(110 * 60_000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - begin)
    }

    private fun installCalendar() {
        // A stand-alone resolve entry; its package and class only need to exist for the insert
        // intent to resolve.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.calendar"; name = "Calendar" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI), info)
    }

    @Test
    fun aSignedInUsersBookmarkButtonKeepsTheProgramWhichMyListShowsAndOpens() = openDetail(
        "Le film du soir", "Le film du soir", before = ::signIn, after = ::myListOpensTheFilm,
    ) { activity, _ ->
        clickDescription(activity.window.decorView, "Ajouter aux favoris")
        // The icon's description turning to "Retirer des favoris" is the sign that the bookmark is
        // stored.
        idleUntil { descriptions(activity.window.decorView).contains("Retirer des favoris") }
        assertTrue(descriptions(activity.window.decorView).toString(), "Retirer des favoris" in descriptions(activity.window.decorView))
        // The icon turns once the bookmark is stored; the server's answer, with the program that
        // "Ma liste" shows, comes after it, in the detail's own scope, which closing the modal ends.
        val graph = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
        // Waits for the first emission of program bookmarks in which at least one is a
        // BookmarkServer.Program with content.
        awaitOffMain {
            graph.get(BookmarkRepository::class.java).getBookmarksFlow(BookmarkType.PROGRAM).first { saved -> saved.any { (it as? BookmarkServer.Program)?.content != null } }
        }
    }

    /**
     * "Ma liste" lists the kept program by its title, and its row opens the program's detail, whose
     * bookmark button removes it: from the device as from the server, so "Ma liste" lists it no more.
     */
    private fun myListOpensTheFilm(main: Activity) {
        // R.id.menuContentLibrary opens "Ma liste".
        main.findViewById<View>(R.id.menuContentLibrary)!!.performClick()
        val list = { shown(main).filterIsInstance<FavouriteProgramsFragment>().singleOrNull()?.view }
        idleUntil { list()?.let { "Le film du soir" in visibleTexts(it) } == true }
        assertTrue(list()?.let(::visibleTexts).toString(), list()?.let { "Le film du soir" in visibleTexts(it) } == true)
        clickView(list()!!, "Le film du soir")
        idleUntil { "Film · comedie" in detailTexts(main) }
        assertTrue(detailTexts(main).toString(), "Le film du soir" in detailTexts(main))
        // The description turning back to "Ajouter aux favoris" shows the removal took effect in
        // the detail.
        clickDescription(main.window.decorView, "Retirer des favoris")
        idleUntil { "Ajouter aux favoris" in descriptions(main.window.decorView) }
        assertTrue(descriptions(main.window.decorView).toString(), "Ajouter aux favoris" in descriptions(main.window.decorView))
        (main as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        idleUntil { list() != null }
        // The list must no longer show the film once the removal reaches it.
        assertFalse(list()?.let(::visibleTexts).toString(), "Le film du soir" in list()!!.let(::visibleTexts))
    }

    @Test
    fun aGuestsBookmarkButtonOpensTheSignUp() = openDetail("Le film du soir", "Le film du soir") { activity, _ ->
        clickDescription(activity.window.decorView, "Ajouter aux favoris")
        // For a guest, the click must open the register modal with the EDITO_REGISTER flow under
        // SigningFlow.KEY.
        val register = { shown(activity).filterIsInstance<RegisterModalFragment>().singleOrNull() }
        idleUntil { register() != null }
        assertEquals(SigningFlow.EDITO_REGISTER, register()!!.requireArguments().get(SigningFlow.KEY))
    }

    private fun signIn() {
        // Logs in through LoginUseCase taken from the same graph that signInAndAwaitSync receives.
        val graph = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
        signInAndAwaitSync(graph) { graph.get(LoginUseCase::class.java)("marie@example.org", "secret1") }
    }

    /**
     * Every view in the tree that is a Compose root contributes its unmerged root node, so each
     * child keeps its own description instead of being merged into its clickable parent.
     */
    private fun roots(view: View): List<SemanticsNode> =
        (if (view is RootForTest) listOf(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    /**
     * Parents come before their children, recursively over the whole subtree.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * A node may have several content descriptions; all are flattened into one list.
     */
    private fun descriptions(view: View) =
        roots(view).flatMap(::nodes).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /** Runs the click of the Compose node described as [description] (an icon button). */
    private fun clickDescription(view: View, description: String) {
        // Takes the first clickable node whose subtree, itself included, has the description;
        // since parents come first, a clickable ancestor wins over a clickable child, and first
        // throws if nothing matches.
        val node = roots(view).flatMap(::nodes).first {
            SemanticsActions.OnClick in it.config && nodes(it).any { n ->
                description in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            }
        }
        // Runs the click action directly, with no touch event.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
