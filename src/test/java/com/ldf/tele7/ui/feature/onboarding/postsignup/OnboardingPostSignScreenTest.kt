/*
 * Follows a first start through to an account. It goes through the pre-onboarding button, the
 * skipped sign-in, the guest's picks in the steps, the onboarding's register and the post sign-up
 * page, then fills the user-information form. It must end on flowHome with no previous entry.
 * Afterwards it reads the user's fields through GetMeUseCase and runs a sync off the main thread,
 * then checks the stored bookmarks and selection id. pickDay taps a Compose day in the picker
 * dialog through its semantics tree. The second test runs OnboardingDataSyncEffect with no account
 * signed in and checks the error toast and that the view model moves on.
 */
package com.ldf.tele7.ui.feature.onboarding.postsignup

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import app.account.flow.GetMeUseCase
import app.account3.BookmarkRepository
import app.account3.ExecuteWithRetry
import app.account3.StreamingContentLoader
import app.account3.SyncController
import app.bookmark2.GetSelectedSelroDorId
import app.di.ServiceGraph
import app.localfile.AppDataSource
import app.menu.BookmarkType
import app.menu.Gender
import app.onboarding2.SetPreOnboardingState
import app.onboarding2.StoreSelectedChannelFavouriteIds
import app.onboarding2.StoreSelectedPlatformIds
import app.onboarding2.StoreSelectedSelroDorId
import com.ldf.tele7.R
import com.ldf.tele7.awaitOffMain
import com.ldf.tele7.clickText
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.idle
import com.ldf.tele7.fragments
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.type
import com.ldf.tele7.visibleTexts
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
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
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import onboarding5.OnboardingDataSyncEffect
import onboarding5.OnboardingViewModel

/**
 * The post sign-up that the onboarding's register opens: it sends the guest's kept selection to the
 * new account, then shows the user-information form.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingPostSignScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theOnboardingFromThePreOnboardingSkipsTheSignInPicksThenRegistersAndEndsAtTheStartingPoint() {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(false) }
        startProgram { activity ->
            val root = activity.window.decorView
            val graph = ((activity.application as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
            // Searches top-level fragments and their children for the NavHostFragment, which is
            // kept as host for the whole test.
            val host = (activity as FragmentActivity).supportFragmentManager.fragments
                .flatMap { listOf(it) + fragments(it) }.filterIsInstance<NavHostFragment>().first()
            // The pre-onboarding's button opens the onboarding's sign-in, whose skip goes on to the steps.
            clickText(root, "C'est parti")
            idleUntil { host.navController.currentDestination?.id == R.id.loginOnboarding && "Passer" in visibleTexts(root) }
            clickText(root, "Passer")
            // What a guest picks in the steps is kept until there is an account.
            idleUntil { host.navController.currentDestination?.id == R.id.onBoardingStepsFragment && "Service public" in visibleTexts(root) }
            clickText(root, "Service public")
            clickText(root, "Suivant")
            idleUntil { "France 3" in visibleTexts(root) }
            // After the Service public pick, the channels shown must not include TF1.
            assertTrue(visibleTexts(root).toString(), "TF1" !in visibleTexts(root))
            clickText(root, "France 3")
            clickText(root, "Suivant")
            idleUntil { "Plateforme" in visibleTexts(root) }
            clickText(root, "Plateforme")
            // Valider on the last step goes on to the register instead of finishing the
            // onboarding.
            clickText(root, "Valider")
            // The last step goes on to the onboarding's register.
            idleUntil { host.navController.currentDestination?.id == R.id.registerFlow && "Créer mon compte" in visibleTexts(root) }
            type(root, "Adresse e-mail", "lea@example.org")
            type(root, "Mot de passe", "Secret42")
            clickText(root, "J'accepte les conditions générales d'utilisation")
            (root as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            clickText(root, "Créer mon compte")
            // The personalize message must be visible when the page is reached, before the form
            // replaces it.
            idleUntil { host.navController.currentDestination?.id == R.id.onboardingPostSign && "Nous personnalisons votre programme…" in visibleTexts(root) }
            assertEquals(R.id.onboardingPostSign, host.navController.currentDestination?.id)
            // After the personalize page, the user-information form with the page's button.
            idleUntil { "Continuer" in visibleTexts(root) && "lea@example.org" in visibleTexts(root) }
            assertTrue("lea@example.org" in visibleTexts(root))
            // The zip code hint also serves as its error, so its absence means no error is shown
            // yet.
            assertFalse("Code postal (5 chiffres)" in visibleTexts(root))
            // A zip code that is not five digits shows the field's own hint as its error.
            type(root, "Code postal", "75A")
            idleUntil { "Code postal (5 chiffres)" in visibleTexts(root) }
            assertTrue("Code postal (5 chiffres)" in visibleTexts(root))
            type(root, "Code postal", "75011")
            type(root, "Téléphone", "0612345678")
            // The birthdate's picker: a day of the shown month, confirmed.
            clickText(root, "Date de naissance")
            // The picker is a dialog with its own window, outside the activity's decor view, so
            // that window's views are searched.
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val picker = ShadowDialog.getLatestDialog().window!!.decorView
            idleUntil { "Valider" in visibleTexts(picker) }
            pickDay(picker, 15)
            clickText(picker, "Valider")
            // The picker's day, at midnight UTC, as the form shows it.
            val birthdate = LocalDateTime.ofInstant(LocalDate.now().withDayOfMonth(15).atStartOfDay(ZoneOffset.UTC).toInstant(), ZoneId.systemDefault())
            val shown = birthdate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
            idleUntil { shown in visibleTexts(root) }
            assertTrue(shown in visibleTexts(root))
            clickText(root, "Femme")
            // 75011 is five digits, so the zip error must have cleared by the time the gender is
            // picked.
            idleUntil { "Code postal (5 chiffres)" !in visibleTexts(root) }
            assertFalse("Code postal (5 chiffres)" in visibleTexts(root))
            clickText(root, "Enregistrer")
            idleUntil { host.navController.currentDestination?.id == R.id.flowHome }
            assertEquals(R.id.flowHome, host.navController.currentDestination?.id)
            // A null previousBackStackEntry means flowHome is the only entry left after the save.
            assertEquals(null, host.navController.previousBackStackEntry)
            val user = runBlocking { graph.get(GetMeUseCase::class.java)() }
            assertEquals("75011", user?.zipCode)
            assertEquals("0612345678", user?.phoneNumber)
            assertEquals(Gender.FEMALE, user?.gender)
            // Only the dates are compared, so the stored time of day does not matter.
            assertEquals(birthdate.toLocalDate(), user?.birthdate?.toLocalDate())
            // The sign-up's own sync may store the new account's empty platforms and pack after this
            // page's save: the account's are read back into the store as the sync reads them.
            awaitOffMain { graph.get(SyncController::class.java).let { StreamingContentLoader(it)(); ExecuteWithRetry(it)() } }
            val bookmarks = graph.get(BookmarkRepository::class.java)
            // first() takes the flow's current list, which must hold one channel bookmark with
            // objectId 3 and one streaming bookmark with objectId 1.
            assertEquals(listOf(3), runBlocking { bookmarks.getBookmarksFlow(BookmarkType.CHANNEL).first().map { it.objectId } })
            assertEquals(listOf(1), runBlocking { bookmarks.getBookmarksFlow(BookmarkType.STREAMING).first().map { it.objectId } })
            assertEquals("2", runBlocking { graph.get(GetSelectedSelroDorId::class.java)() })
        }
    }

    /** Taps the picker's day [day] of the shown month. */
    private fun pickDay(picker: View, day: Int) {
        // Each RootForTest view in the dialog adds its unmerged semantics root, so single day
        // cells are searched instead of merged parents.
        val roots = mutableListOf<SemanticsNode>()
        fun collect(v: View) {
            if (v is RootForTest) roots += v.semanticsOwner.unmergedRootSemanticsNode
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(picker)
        // Depth first: a node matches when it has OnClick and a text with the day as a whole word,
        // so day 1 does not match 15 or 31.
        fun find(node: SemanticsNode): SemanticsNode? = node.takeIf {
            SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> Regex("\\b$day\\b") in t.text }
        } ?: node.children.firstNotNullOfOrNull(::find)
        // firstNotNullOf throws if no root holds a matching node; the node's OnClick action is
        // invoked directly instead of a simulated touch.
        roots.firstNotNullOf(::find).config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Stores a pack id and a channel favourite with no account signed in, so the server refuses
     * the selection.
     */
    @Test
    fun aSelectionTheAccountRefusesShowsTheSyncErrorAndMovesOnAtOnce() = startProgram { activity ->
        val graph = ((activity.application as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
        graph.get(StoreSelectedSelroDorId::class.java)("2")
        graph.get(StoreSelectedChannelFavouriteIds::class.java)(listOf("3"))
        // No account is signed in, so the server refuses the selection.
        val viewModel = graph.create(OnboardingViewModel::class.java, SavedStateHandle(mapOf("signingFlow" to SigningFlow.ONBOARDING_REGISTER)))
        // Set to now just before the run; the check after it allows less than 3000 ms, so the
        // refused sync must not hold the effect that long.
        viewModel.lastSyncTime = System.currentTimeMillis()
        runBlocking { OnboardingDataSyncEffect(viewModel, viewModel.personalizeState.value.onboardingPersonalize).run() }
        assertTrue(System.currentTimeMillis() - viewModel.lastSyncTime < 3000)
        // autoScroll must be true after the refused sync.
        assertTrue(viewModel.autoScroll.value)
        // idle runs before the latest toast is read, so that the toast from the effect is
        // included.
        idle()
        assertEquals("Vos chaînes et plateformes n'ont pas pu être enregistrées sur votre compte.", ShadowToast.getTextOfLatestToast())
    }
}
