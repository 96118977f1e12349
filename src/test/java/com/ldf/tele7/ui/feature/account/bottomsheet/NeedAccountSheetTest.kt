/*
 * Checks that a guest's account-only action opens a need-account bottom sheet with texts for that
 * action. One test clicks the channels view, finds the grid's chip by walking the view tree, and
 * checks the sheet's binding. It then checks that the primary button starts ModalActivity with a
 * GRID_REGISTER argument. The other test builds ModalActivity directly with a ToArticle argument
 * and calls the bookmark action from the loaded article state. Fragment lookups are lambdas that
 * run again on each poll, because fragments appear only as clicks are processed.
 */
package com.ldf.tele7.ui.feature.account.bottomsheet

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.article2.ArticleUiData
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.fragments
import com.ldf.tele7.idle
import com.ldf.tele7.idleUntil
import com.ldf.tele7.redispatchCompose
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.component.xml.FilterButtonWithIcon
import com.ldf.tele7.ui.feature.article.ArticleFragment
import com.ldf.tele7.ui.feature.tvgrid.TvGridFragment
import com.ldf.tele7.ui.modal.ModalActivity
import com.ldf.tele7.visibleTexts
import kotlinx.coroutines.runBlocking
import modal.ToArticle
import modal.ToSigningFlowAltArguments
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

/** A guest's action that needs an account opens the need-account sheet of its signing flow. */
@RunWith(RobolectricTestRunner::class)
class NeedAccountSheetTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    /**
     * Returns v followed by all its descendants, depth first, because the chip can sit at any
     * depth in the grid's view.
     */
    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()

    /** The grid's "Mes chaînes" chip, for a guest: the sheet's bundle texts; its sign-up opens the modal's register. */
    @Test
    fun aGuestsMyChannelsChipShowsTheSheetWhoseSignUpOpensTheRegistration() {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            activity.findViewById<View>(R.id.channels)!!.performClick()
            // Includes what fragments(it) gives for each top-level fragment, so nested fragments
            // are found; it runs again on each call.
            val all = { (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) } }
            // Stays null until exactly one TvGridFragment has a view holding a shown
            // FilterButtonWithIcon whose texts include the chip label.
            val chip = { all().filterIsInstance<TvGridFragment>().singleOrNull()?.view?.let { root ->
                allViews(root).filterIsInstance<FilterButtonWithIcon>().firstOrNull { it.isShown && "Mes chaînes" in visibleTexts(it) } } }
            idleUntil { chip() != null }
            chip()!!.performClick()
            val sheet = { all().filterIsInstance<NeedAccountBottomSheetFragment>().singleOrNull()?.view }
            idleUntil { sheet()?.let { "Gardez vos bouquets" in visibleTexts(it) } == true }
            // single() fails the test unless exactly one sheet exists; the lambda above only
            // tolerates a sheet that is still absent.
            val binding = all().filterIsInstance<NeedAccountBottomSheetFragment>().single().binding
            assertEquals("Gardez vos bouquets", binding.titleText.text.toString())
            assertEquals("Créer un compte", binding.primaryButton.text.toString())
            binding.primaryButton.performClick()
            // Each poll drains the shadow's started-intent queue until it finds one for
            // ModalActivity; other intents are consumed and dropped, and a found one is kept
            // across polls.
            var started: Intent? = null
            idleUntil {
                started = started ?: generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == ModalActivity::class.java.name }
                started != null
            }
            // The comparison uses the argument's equals, so the modal must receive an equal
            // ToSigningFlowAltArguments value.
            assertEquals(ToSigningFlowAltArguments(SigningFlow.GRID_REGISTER), started!!.extras!!.get("modalArgs"))
        }
    }

    /** A guest's bookmark on an article (in the modal, as home opens it): the sheet's article texts. */
    @Test
    fun aGuestsArticleBookmarkShowsTheSheet() {
        redispatchCompose()
        val intent = Intent(RuntimeEnvironment.getApplication(), ModalActivity::class.java).putExtras(bundleOf("modalArgs" to ToArticle("1", null)))
        // setup() takes the activity through its start-up lifecycle before its fragments are
        // inspected.
        val modal = Robolectric.buildActivity(ModalActivity::class.java, intent).setup().get() as FragmentActivity
        idle()
        val all = { modal.supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) } }
        val viewModel = all().filterIsInstance<ArticleFragment>().single().viewModel
        // Only a DataWrapper state carries the ArticleUiData that the next line casts to, so the
        // cast must wait for it.
        idleUntil { viewModel.uiState.value is DataWrapper<*> }
        ((viewModel.uiState.value as DataWrapper<*>).data as ArticleUiData).topBar.bookmarkAction()
        // The modal shows NeedAccountModalBottomSheetFragment, a different class from the grid's
        // sheet.
        val sheet = { all().filterIsInstance<NeedAccountModalBottomSheetFragment>().singleOrNull()?.view }
        idleUntil { sheet()?.let { "Gardez vos articles" in visibleTexts(it) } == true }
        // The sheet must show the article title together with both the sign-up and sign-in
        // buttons.
        assertTrue(visibleTexts(sheet()!!).toString(), visibleTexts(sheet()!!).containsAll(listOf("Gardez vos articles", "Créer un compte", "Se connecter")))
    }
}
