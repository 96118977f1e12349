/*
 * Taps the account screen's rows, reached through onAccount, against a content server that runs
 * once for the whole class. Each test waits with idleUntil until a text shows, taps rows by their
 * text, then checks the navigation controller's destination, the intents that were started, or
 * what the program has stored. The notifications and data screens put their switch in Compose, so
 * switchNode walks the view tree to the Compose roots and finds the first semantics node that has
 * a toggleable state. switchState reads that node's state and toggle runs its click action.
 * assertLaidOut treats a view as seen only when it is shown and has a non-zero width and height.
 */
package com.ldf.tele7.ui.feature.account

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.piano.IsPianoExemptedUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import android.widget.RatingBar
import com.ldf.tele7.R
import com.ldf.tele7.clickText
import com.ldf.tele7.domain.model.appconfig.StaticUrl
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.modal.graph
import com.ldf.tele7.ui.modal.navController
import com.ldf.tele7.visibleTexts
import android.app.NotificationManager
import androidx.compose.ui.state.ToggleableState
import android.provider.Settings
import com.ldf.tele7.leaveModalAndComeBack
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account menu's rows, tapped on the account screen that home's account button opens. */
@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {

    /**
     * The server starts before the first test and stops after the last, so every test shares it.
     */
    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theNotificationsRowShowsTheSystemsChoiceWhichItsScreenReadsAgainAndTheLegalRowOpensItsPage() {
        // Notifications are turned off in the shadowed system service before the program starts,
        // so the row reads "Désactivées" from the system's own setting.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        onAccount { modal ->
            val root = modal.window.decorView
            idleUntil { "Désactivées" in visibleTexts(root) }
            // On failure the message lists every visible text.
            assertTrue(visibleTexts(root).toString(), "Désactivées" in visibleTexts(root))
            clickText(root, "Notifications")
            idleUntil { "Autoriser les notifications" in visibleTexts(root) }
            assertEquals(R.id.accountNotifications, navController(modal).currentDestination?.id)
            // The switch mirrors the system's choice: Off while notifications are disabled.
            assertEquals(ToggleableState.Off, switchState(root))
            // The row opens the system's settings, where they are allowed; back on the screen, its switch reads the choice again.
            clickText(root, "Autoriser les notifications")
            // The tap only starts the system's settings for the app's notifications; it does not
            // change them itself.
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(modal).nextStartedActivity?.action)
            notifications.setNotificationsEnabled(true)
            leaveModalAndComeBack()
            idleUntil { switchState(root) == ToggleableState.On }
            assertEquals(ToggleableState.On, switchState(root))

            // Back leaves the notifications screen for the account's list of rows.
            modal.onBackPressedDispatcher.onBackPressed()
            idleUntil { "Mentions légales" in visibleTexts(root) }
            clickText(root, "Mentions légales")
            idleUntil { navController(modal).currentDestination?.id == R.id.webviewFragment }
            // The web view page receives its address as the "staticUrl" argument.
            val page = navController(modal).currentBackStackEntry!!.arguments!!.getParcelable<StaticUrl>("staticUrl")!!
            assertTrue(page.url, page.url.endsWith("pages/legal_info"))
        }
    }

    /** The state of the screen's one switch. */
    private fun switchState(root: View): ToggleableState? = switchNode(root).config[SemanticsProperties.ToggleableState]

    @Test
    fun withoutConsentTheDataRowOpensTheAudienceMeasurementChoiceWhichIsKept() = onAccount { modal ->
        val root = modal.window.decorView
        idleUntil { "Mes données personnelles" in visibleTexts(root) }
        clickText(root, "Mes données personnelles")
        idleUntil { "Mesure d'audience exemptée" in visibleTexts(root) }
        assertEquals(R.id.privacyPrefFragment, navController(modal).currentDestination?.id)
        // The switch keeps the choice that the consent tool's setup reads.
        val exempted = { runBlocking { IsPianoExemptedUseCase(modal).isPianoExempted() } }
        // This lambda reads the stored value again on each call, so idleUntil can poll it; the
        // value starts out false.
        assertFalse(exempted())
        toggle(root)
        // The save may finish after the tap, so the test polls until the stored value turns true.
        idleUntil { exempted() }
        assertTrue(exempted())
    }

    /** Taps the screen's one switch. */
    private fun toggle(root: View) {
        // Runs the node's click action directly, as a tap would; it throws if the switch has no
        // click action.
        switchNode(root).config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The screen's one switch. */
    private fun switchNode(root: View): SemanticsNode {
        // Collects the root semantics node of every Compose root in the view tree, depth first.
        // The unmerged tree keeps the switch as its own node and does not fold it into its row.
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(v: View) {
            if (v is RootForTest) nodes += v.semanticsOwner.unmergedRootSemanticsNode
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        // The node itself is tried first, then its children in order, so the first switch found in
        // tree order wins.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { SemanticsProperties.ToggleableState in it.config } ?: node.children.firstNotNullOfOrNull(::find)
        // firstNotNullOf throws NoSuchElementException when the screen has no switch.
        return nodes.firstNotNullOf(::find)
    }

    @Test
    fun aLowRatingFromTheRateRowOpensTheContactDialog() = onAccount { modal ->
        val root = modal.window.decorView
        idleUntil { "Noter l'application" in visibleTexts(root) }
        clickText(root, "Noter l'application")
        // The rating sheet is looked up by its tag and is ready once its fragment has a view.
        idleUntil { modal.supportFragmentManager.findFragmentByTag("RateAppBottomSheetFragment")?.view != null }
        val sheet = modal.supportFragmentManager.findFragmentByTag("RateAppBottomSheetFragment")!!.requireView()
        // The sheet's words show, each view where a user sees and touches it.
        idleUntil { sheet.findViewById<View>(R.id.button_submit)!!.width > 0 }
        // Exact and in order: the title, the description, then the two buttons.
        assertEquals(listOf("Vous aimez l'application ?", "Donnez-lui une note de 1 à 5 étoiles.", "Plus tard", "Noter"), visibleTexts(sheet))
        listOf(R.id.text_title, R.id.text_description, R.id.rating_bar, R.id.button_negative, R.id.button_submit).forEach { assertLaidOut(sheet.findViewById<View>(it)!!) }
        // A rating of 2 out of 5 is the low rating that the test's name refers to.
        sheet.findViewById<RatingBar>(R.id.rating_bar)!!.rating = 2f
        sheet.findViewById<View>(R.id.button_submit)!!.performClick()
        // The elvis is applied before the comparison, so a missing dialog or view counts as width
        // 0 and the wait goes on.
        idleUntil { modal.supportFragmentManager.findFragmentByTag("RateAppContactDialogFragment")?.view?.width ?: 0 > 0 }
        val contact = modal.supportFragmentManager.findFragmentByTag("RateAppContactDialogFragment")!!.requireView()
        assertEquals(listOf("Dites-nous ce que nous pourrions améliorer", "Non merci", "Nous écrire"), visibleTexts(contact))
        listOf(R.id.text_title, R.id.button_negative, R.id.button_positive).forEach { assertLaidOut(contact.findViewById<View>(it)!!) }
    }

    /**
     * On failure the message gives the view's resource entry name and its size, for example
     * "rating_bar: 0x0".
     */
    private fun assertLaidOut(view: View) =
        assertTrue("${view.resources.getResourceEntryName(view.id)}: ${view.width}x${view.height}", view.isShown && view.width > 0 && view.height > 0)
}
