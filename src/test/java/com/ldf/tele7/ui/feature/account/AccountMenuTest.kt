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
import com.ldf.tele7.ui.modal.openModal
import com.ldf.tele7.visibleTexts
import modal.ToAccount
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account menu's rows, tapped on the account screen opened from the started program. */
@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun aSettingsRowOpensItsScreenAndTheLegalRowItsPage() {
        val modal = openModal(ToAccount)
        val root = modal.window.decorView
        idleUntil { "Notifications" in visibleTexts(root) }
        clickText(root, "Notifications")
        idleUntil { "Autoriser les notifications" in visibleTexts(root) }
        assertEquals(R.id.accountNotifications, navController(modal).currentDestination?.id)

        modal.onBackPressedDispatcher.onBackPressed()
        idleUntil { "Mentions légales" in visibleTexts(root) }
        clickText(root, "Mentions légales")
        idleUntil { navController(modal).currentDestination?.id == R.id.webviewFragment }
        val page = navController(modal).currentBackStackEntry!!.arguments!!.getParcelable<StaticUrl>("staticUrl")!!
        assertTrue(page.url, page.url.endsWith("pages/legal_info"))
    }

    @Test
    fun withoutConsentTheDataRowOpensTheAudienceMeasurementChoiceWhichIsKept() {
        val modal = openModal(ToAccount)
        val root = modal.window.decorView
        idleUntil { "Mes données personnelles" in visibleTexts(root) }
        clickText(root, "Mes données personnelles")
        idleUntil { "Mesure d'audience exemptée" in visibleTexts(root) }
        assertEquals(R.id.privacyPrefFragment, navController(modal).currentDestination?.id)
        // The switch keeps the choice that the consent tool's setup reads.
        val exempted = { runBlocking { IsPianoExemptedUseCase(modal).isPianoExempted() } }
        assertFalse(exempted())
        toggle(root)
        idleUntil { exempted() }
        assertTrue(exempted())
    }

    /** Taps the screen's one switch. */
    private fun toggle(root: View) {
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(v: View) {
            if (v is RootForTest) nodes += v.semanticsOwner.unmergedRootSemanticsNode
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { SemanticsProperties.ToggleableState in it.config } ?: node.children.firstNotNullOfOrNull(::find)
        nodes.firstNotNullOf(::find).config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aLowRatingFromTheRateRowOpensTheContactDialog() {
        val modal = openModal(ToAccount)
        val root = modal.window.decorView
        idleUntil { "Noter l'application" in visibleTexts(root) }
        clickText(root, "Noter l'application")
        idleUntil { modal.supportFragmentManager.findFragmentByTag("RateAppBottomSheetFragment")?.view != null }
        val sheet = modal.supportFragmentManager.findFragmentByTag("RateAppBottomSheetFragment")!!.requireView()
        sheet.findViewById<RatingBar>(R.id.rating_bar)!!.rating = 2f
        sheet.findViewById<View>(R.id.button_submit)!!.performClick()
        idleUntil { modal.supportFragmentManager.findFragmentByTag("RateAppContactDialogFragment") != null }
        assertNotNull(modal.supportFragmentManager.findFragmentByTag("RateAppContactDialogFragment"))
    }
}
