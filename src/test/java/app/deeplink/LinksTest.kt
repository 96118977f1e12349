/*
 * Checks, under Robolectric, that deep links reach the right screen of the main activity. Each
 * test clears pre-onboarding and starts on home. It then gets a link in one of two ways: by
 * clicking home content, where linkOfModal catches the modal activity that the click starts and
 * reads the VIEW intent the modal starts in turn, or by parsing a literal tele7 URI. open resolves
 * that link through the package manager and delivers it to the running activity as a new intent.
 * Navigation and loading finish asynchronously, so assertions first poll with idleUntil until the
 * nav controller's destination and the shown screen's texts match.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.R
import com.ldf.tele7.clickView
import com.ldf.tele7.findText
import com.ldf.tele7.idleUntil
import com.ldf.tele7.redispatchCompose
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.MainActivity
import com.ldf.tele7.ui.modal.ModalActivity
import com.ldf.tele7.visibleTexts
import kotlinx.coroutines.runBlocking
import modal.ToUrlArguments
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program's links: home's links go through the modal to the system, which hands them back to
 * the main activity (as the manifest's filter has it); the activity opens their destination.
 */
@RunWith(RobolectricTestRunner::class)
class LinksTest {

    /**
     * One content server serves every test's screens; it starts before the first test and stops
     * after the last.
     */
    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    /** The link that the modal, opened by [activity], hands to the system. */
    private fun linkOfModal(activity: Activity): Uri {
        // The intent is kept across polls: once it is found, the elvis skips draining the queue
        // again.
        var started: Intent? = null
        idleUntil {
            // Drains the activity's queue of started intents until one targets ModalActivity or
            // the queue is empty (a null ends the sequence); intents skipped on the way are
            // consumed and lost.
            started = started ?: generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == ModalActivity::class.java.name }
            started != null
        }
        // Builds the modal from the very intent home started, so it gets the same extras, and runs
        // it through setup's lifecycle steps.
        val modal = Robolectric.buildActivity(ModalActivity::class.java, started).setup().get()
        var view: Intent? = null
        // The first activity the modal starts is taken as the intent it hands to the system.
        idleUntil { view = view ?: shadowOf(modal).nextStartedActivity; view != null }
        assertEquals(Intent.ACTION_VIEW, view!!.action)
        // The URL in the modal's "modalArgs" must equal the one it forwards, so the link reaches
        // the system unchanged.
        assertEquals(ToUrlArguments(view!!.data.toString()), started!!.extras!!.getParcelable<ToUrlArguments>("modalArgs"))
        return view!!.data!!
    }

    /** Hands [link] to [activity] as the system does: to the activity that the manifest's filters give it. */
    private fun open(activity: Activity, link: Uri) {
        // Resolving with flags 0 asks which activity the manifest's filters pick for this VIEW
        // link; the test fails unless that is MainActivity.
        val intent = Intent(Intent.ACTION_VIEW, link)
        val resolved = activity.packageManager.resolveActivity(intent, 0)
        assertEquals(MainActivity::class.java.name, resolved?.activityInfo?.name)
        // callActivityOnNewIntent calls onNewIntent on the already running activity, so that
        // activity, not a fresh one, must handle the link.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
    }

    /**
     * The cast throws if the fragment at R.id.nav_host_fragment is not a NavHostFragment.
     */
    private fun navController(activity: Activity) = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment).let { it as NavHostFragment }.navController

    /** The view of the current destination's screen, once it has replaced the one before (home shows some of the same texts). */
    private fun screen(activity: Activity): View? {
        // The primary navigation fragment is the one the nav host shows now.
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val shown = host.childFragmentManager.primaryNavigationFragment
        // Returns null while the shown fragment's class differs from the destination's class, e.g.
        // home is still shown after the destination became lastNews, so home's texts can't pass
        // for the new screen's.
        return shown?.view?.takeIf { (host.navController.currentDestination as? FragmentNavigator.Destination)?.className == shown.javaClass.name }
    }

    /**
     * An empty list while no screen is ready makes every containment check fail, so idleUntil
     * keeps polling.
     */
    private fun screenTexts(activity: Activity): List<String> = screen(activity)?.let(::visibleTexts).orEmpty()

    /**
     * Stores the pre-onboarding state to completion before the start, so the program opens on
     * home; block runs only once home shows "À la une".
     */
    private fun onHome(block: (Activity) -> Unit) {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            idleUntil { "À la une" in visibleTexts(activity.window.decorView) }
            block(activity)
        }
    }

    @Test
    fun homesSeeAllAboveTheNewsOpensTheLastNews() = onHome { activity ->
        val root = activity.window.decorView
        // Walks up from the "À la une" text to the first ancestor that also holds a "Tout voir",
        // so the click hits that section's button and not another section's; if none does, row
        // ends null and checkNotNull fails.
        var row = findText(root, "À la une")
        while (row != null && findText(row, "Tout voir") == null) row = row.parent as? View
        clickView(checkNotNull(row), "Tout voir")
        open(activity, linkOfModal(activity))
        val titles = listOf("Le film du soir vaut-il le détour ?", "Un nouveau feuilleton arrive")
        // Waits for both the lastNews destination and the two titles that the content server
        // serves.
        idleUntil { navController(activity).currentDestination?.id == R.id.lastNews && screenTexts(activity).containsAll(titles) }
        assertEquals(R.id.lastNews, navController(activity).currentDestination?.id)
        assertTrue(screenTexts(activity).toString(), screenTexts(activity).containsAll(titles))
    }

    @Test
    fun aProgramCardOnHomeOpensThatProgramsDetail() = onHome { activity ->
        val root = activity.window.decorView
        clickView(root, "Journal de 20h")
        // The link is kept so its parts can be compared with the arguments the destination
        // receives.
        val link = linkOfModal(activity)
        open(activity, link)
        idleUntil { navController(activity).currentDestination?.id == R.id.detailProgramFragment && "Journal de 20h" in screenTexts(activity) }
        val entry = navController(activity).currentBackStackEntry!!
        // The link's only path segment must arrive as programId, and its broadcastId query
        // parameter as broadcastId.
        assertEquals(link.pathSegments.single(), entry.arguments?.getString("programId"))
        assertEquals(link.getQueryParameter("broadcastId"), entry.arguments?.getString("broadcastId"))
        assertTrue(screenTexts(activity).toString(), "Journal de 20h" in screenTexts(activity))
    }

    @Test
    fun theLinkThatNamesTheLastReplaysOpensThemAndAReplayOpensItsProgram() = onHome { activity ->
        open(activity, Uri.parse("tele7://last/replay"))
        idleUntil { navController(activity).currentDestination?.id == R.id.lastReplays && "Série policière" in screenTexts(activity) }
        assertEquals(R.id.lastReplays, navController(activity).currentDestination?.id)
        assertTrue(screenTexts(activity).toString(), "Série policière" in screenTexts(activity) && "Le film du soir" in screenTexts(activity))
        // A replay's row opens its program's detail, by the program's link.
        clickView(screen(activity)!!, "Le film du soir")
        idleUntil { navController(activity).currentDestination?.id == R.id.detailProgramFragment }
        // "102" is the id that the content server gives "Le film du soir".
        assertEquals("102", navController(activity).currentBackStackEntry?.arguments?.getString("programId"))
    }

    @Test
    fun aStartOnALinkOpensItOnceTheStartingPointShows() {
        // A cold start: the link rides on the launcher intent's data, so the activity gets it at
        // creation rather than through onNewIntent.
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        redispatchCompose()
        val context = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage gives the launcher intent; setData adds the link to it.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.setData(Uri.parse("tele7://last/replay"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        try {
            val navController = navController(controller.get())
            idleUntil { navController.currentDestination?.id == R.id.lastReplays }
            assertEquals(R.id.lastReplays, navController.currentDestination?.id)
            // flowHome as the previous entry means the link's destination is pushed on top of the
            // starting point, not put in its place.
            assertEquals(R.id.flowHome, navController.previousBackStackEntry?.destination?.id)
        } finally {
            // Takes the activity down to destroyed even when an assertion fails.
            controller.pause().stop().destroy()
        }
    }
}
