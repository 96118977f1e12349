/*
 * Tests the account screen and its flows, and provides the helpers onHome, onAccount and shownView
 * that AccountMenuTest in the same package also uses. onHome marks the pre-onboarding as done,
 * starts the program and waits for home. onAccount then taps home's account button and runs its
 * block in the modal that opens, once the account destination and its "Paramètres" row show. The
 * tests drive sign-in, password reset, registration, the channel and platform choice, user edits,
 * the password change and account deletion. They tap visible texts, wait with idleUntil on both
 * the navigation destination and a text, and read the signed-in user from the program graph's
 * AuthSessionStore. The root's descendant focusability is blocked before each tap that changes
 * screens and allowed again before typing, so focus moves never land in fields that are already
 * filled.
 */
package com.ldf.tele7.ui.feature.account

import android.app.Activity
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.account.flow.RegistrationHandler
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import app.session.AuthSessionStore
import com.ldf.tele7.R
import com.ldf.tele7.clickText
import com.ldf.tele7.idle
import com.ldf.tele7.idleUntil
import com.ldf.tele7.onStartedModal
import com.ldf.tele7.recreateModal
import com.ldf.tele7.signInAndAwaitSync
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.type
import com.ldf.tele7.ui.component.xml.InputText
import com.ldf.tele7.ui.modal.ModalActivity
import com.ldf.tele7.ui.modal.graph
import com.ldf.tele7.ui.modal.navController
import com.ldf.tele7.visibleTexts
import kotlinx.coroutines.runBlocking
import modal.SearchArguments
import modal.ToAccount
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account screen, opened from the started program's app bars by taps, against the content server's accounts. */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {

    /**
     * A single content server serves every test in this class, including the accounts they sign in
     * to, create and delete.
     */
    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun homesAndTheGridsBarsOpenTheAccountAndTheSearch() = onHome { activity ->
        shownView(activity, R.id.account).performClick()
        onStartedModal { modal ->
            val root = modal.window.decorView
            idleUntil { "Se connecter" in visibleTexts(root) }
            assertEquals(R.id.modalAccount, navController(modal).currentDestination?.id)
            // The guest's account list, including the version row exactly as it is written.
            assertTrue(visibleTexts(root).containsAll(listOf("Paramètres", "Thème", "À propos", "Mentions légales", "Version 6.1.9 (864)")))
        }
        shownView(activity, R.id.search).performClick()
        // startedModalArguments takes the next started intent, so each tap is checked against the
        // arguments of the modal that this tap started.
        assertEquals(SearchArguments, startedModalArguments(activity))

        // The channels tab brings up the grid, recognised by its filter sheet, whose bar must open
        // the same two modals as home's bar.
        activity.findViewById<View>(R.id.channels)!!.performClick()
        idleUntil { activity.findViewById<View>(R.id.sheetFilters)?.isShown == true }
        shownView(activity, R.id.account).performClick()
        assertEquals(ToAccount, startedModalArguments(activity))
        shownView(activity, R.id.search).performClick()
        assertEquals(SearchArguments, startedModalArguments(activity))
    }

    @Test
    fun aSignInFromTheAccountGoesThroughTheChannelChoiceThenTheNameIsEdited() = onAccount { modal ->
        val root = modal.window.decorView
        clickText(root, "Se connecter")
        // The destination can change before its view shows, so the wait also needs the screen's
        // text.
        idleUntil { navController(modal).currentDestination?.id == R.id.loginFlow && "Mot de passe oublié ?" in visibleTexts(root) }
        // The forgotten password: the server's message for an unknown address, then back once sent.
        clickText(root, "Mot de passe oublié ?")
        idleUntil { navController(modal).currentDestination?.id == R.id.resetPasswordFlow && "Envoyer" in visibleTexts(root) }
        // An address with no domain part.
        type(root, "Adresse e-mail", "paul@")
        clickText(root, "Envoyer")
        idleUntil { "Aucun compte pour cette adresse e-mail." in visibleTexts(root) }
        assertTrue("Aucun compte pour cette adresse e-mail." in visibleTexts(root))
        type(root, "Adresse e-mail", "paul@example.org")
        // Robolectric lays no text out: the focus search after a screen change must not enter the filled fields.
        (root as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        clickText(root, "Envoyer")
        // Once the reset is sent, the flow returns to the sign-in form.
        idleUntil { navController(modal).currentDestination?.id == R.id.loginFlow && "Mot de passe oublié ?" in visibleTexts(root) }

        // The form's own messages, the server's, then the sign-in.
        root.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        // Focus is allowed again here so the fields can take typed text.
        type(root, "Adresse e-mail", "paul@")
        clickText(root, "Se connecter")
        // Both messages come from the form's own checks, before any request is sent: one about the
        // address and one about a required field.
        idleUntil { visibleTexts(root).containsAll(listOf("Adresse e-mail invalide", "Ce champ est obligatoire")) }
        type(root, "Adresse e-mail", "paul@example.org")
        type(root, "Mot de passe", "wrong")
        clickText(root, "Se connecter")
        idleUntil { "Adresse e-mail ou mot de passe incorrect." in visibleTexts(root) }
        assertTrue("Adresse e-mail ou mot de passe incorrect." in visibleTexts(root))
        type(root, "Mot de passe", "secret2")
        // Blocked again before the tap that changes screens, for the same reason as before the
        // reset was sent.
        root.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        clickText(root, "Se connecter")

        // An account with no favourite channels goes on to their choice, on the sign-in's flow.
        idleUntil { navController(modal).currentDestination?.id == R.id.onboardingSelectChannelFragment && "Service public" in visibleTexts(root) }
        assertEquals(R.id.onboardingSelectChannelFragment, navController(modal).currentDestination?.id)
        // The session already holds the user while the channel choice is still showing.
        assertEquals("paul@example.org", runBlocking { session(modal).getUserServer() }?.email)
        // The three steps in order: a group, then a channel, then a platform, each followed by
        // Suivant or Valider.
        clickText(root, "Service public")
        clickText(root, "Suivant")
        idleUntil { "France 3" in visibleTexts(root) }
        clickText(root, "France 3")
        clickText(root, "Suivant")
        idleUntil { "Plateforme" in visibleTexts(root) }
        clickText(root, "Plateforme")
        clickText(root, "Valider")
        // The choice ends where the sign-in's flow goes back: the account (the sign-in's graph went off
        // when the choice opened), whose favourite channels' and platforms' rows show the choice.
        idleUntil { navController(modal).currentDestination?.id == R.id.modalAccount && visibleTexts(root).containsAll(listOf("Paul", "France 3", "Plateforme")) }
        // Only the graph and the account are left on the back stack, so back from here leaves the
        // modal.
        assertEquals(listOf(R.id.modal_graph, R.id.modalAccount), navController(modal).currentBackStack.value.map { it.destination.id })
        val texts = visibleTexts(root)
        // Each favourite row's value is the visible text that directly follows its heading.
        assertEquals(texts.indexOf("Mes chaînes favorites") + 1, texts.indexOf("France 3"))
        assertEquals(texts.indexOf("Mes plateformes favorites") + 1, texts.indexOf("Plateforme"))

        // After it, a tap on the name opens the user's details, whose save the screen shows.
        clickText(root, "Paul")
        // The edit screen is ready only once its email field is filled from the signed-in user.
        idleUntil { navController(modal).currentDestination?.id == R.id.editUser && root.findViewById<EditText>(R.id.email)?.text.toString() == "paul@example.org" }
        root.findViewById<EditText>(R.id.first_name)!!.setText("Paul")
        root.findViewById<EditText>(R.id.last_name)!!.setText("Durand")
        root.findViewById<Button>(R.id.save)!!.performClick()
        idleUntil { navController(modal).currentDestination?.id == R.id.modalAccount && "Paul Durand" in visibleTexts(root) }
        // The new last name is checked in the session's stored user, not only on screen.
        assertEquals("Durand", runBlocking { session(modal).getUserServer() }?.crm?.lastName)
        assertTrue("Paul Durand" in visibleTexts(root))

        // A newsletter ticked and saved keeps the name.
        clickText(root, "Newsletters")
        // The destination and a newsletter's name together show that the newsletters screen is
        // loaded.
        idleUntil { navController(modal).currentDestination?.id == R.id.accountNewsletters && "La lettre du soir" in visibleTexts(root) }
        clickText(root, "La lettre du soir")
        clickText(root, "Enregistrer")
        idleUntil { navController(modal).currentDestination?.id == R.id.modalAccount && "Paul Durand" in visibleTexts(root) }
        // Saving the newsletters must not clear the last name that was saved before.
        assertEquals("Durand", runBlocking { session(modal).getUserServer() }?.crm?.lastName)
        assertTrue("Paul Durand" in visibleTexts(root))

        // Signed out and in again, the account's favourite channels spare the choice: back on the account.
        clickText(root, "Se déconnecter")
        // The guest's button is back, so the sign-out is done.
        idleUntil { "Se connecter" in visibleTexts(root) }
        signIn(modal, "paul@example.org", "secret2")
        idleUntil { navController(modal).currentDestination?.id == R.id.modalAccount && "Paul Durand" in visibleTexts(root) }
        // Here the sign-in goes straight back to the account and skips the channel choice.
        assertEquals(listOf(R.id.modal_graph, R.id.modalAccount), navController(modal).currentBackStack.value.map { it.destination.id })
        // Another account, with none on the server, is asked for its own.
        clickText(root, "Se déconnecter")
        idleUntil { "Se connecter" in visibleTexts(root) }
        // This account has no favourite channels on the server, so the sign-in lands on the
        // choice.
        signIn(modal, "marie@example.org", "secret1")
        idleUntil { navController(modal).currentDestination?.id == R.id.onboardingSelectChannelFragment }
        assertEquals(R.id.onboardingSelectChannelFragment, navController(modal).currentDestination?.id)
    }

    @Test
    fun aRegisteredUserChangesThePasswordSignsOutAndInWithItThenDeletesTheAccount() = onAccount { modal ->
        val root = modal.window.decorView
        // The register: an address that has an account gets the server's message.
        clickText(root, "Créer un compte")
        idleUntil { navController(modal).currentDestination?.id == R.id.registerFlow && "Créer mon compte" in visibleTexts(root) }
        // An address that already has an account on the server.
        type(root, "Adresse e-mail", "marie@example.org")
        type(root, "Mot de passe", "Secret42")
        clickText(root, "J'accepte les conditions générales d'utilisation")
        clickText(root, "Créer mon compte")
        idleUntil { "Cette adresse e-mail a déjà un compte." in visibleTexts(root) }
        assertTrue("Cette adresse e-mail a déjà un compte." in visibleTexts(root))
        type(root, "Adresse e-mail", "lea@example.org")
        (root as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        clickText(root, "Créer mon compte")
        idleUntil { navController(modal).currentDestination?.id == R.id.validationFragment && "Plus tard" in visibleTexts(root) }
        // "Personnaliser mon appli": the steps, whose platform is kept before the validation comes back.
        clickText(root, "Personnaliser mon appli")
        idleUntil { navController(modal).currentDestination?.id == R.id.onboardingSteps && "Service public" in visibleTexts(root) }
        clickText(root, "Service public")
        clickText(root, "Suivant")
        idleUntil { "France 3" in visibleTexts(root) }
        // The channel step is passed without picking a channel.
        clickText(root, "Suivant")
        idleUntil { "Plateforme" in visibleTexts(root) }
        clickText(root, "Plateforme")
        clickText(root, "Valider")
        idleUntil { navController(modal).currentDestination?.id == R.id.validationFragment && "Plus tard" in visibleTexts(root) }
        // Plus tard leaves the validation screen for the account.
        clickText(root, "Plus tard")
        // With no name saved, the account row shows the email address.
        idleUntil { navController(modal).currentDestination?.id == R.id.modalAccount && visibleTexts(root).containsAll(listOf("lea@example.org", "Plateforme")) }
        assertTrue("Plateforme" in visibleTexts(root))

        // The password: refused while the two new ones differ, then changed.
        clickText(root, "lea@example.org")
        idleUntil { navController(modal).currentDestination?.id == R.id.editUser && root.findViewById<View>(R.id.change_password) != null }
        root.findViewById<Button>(R.id.change_password)!!.performClick()
        // The change screen has three InputText fields: the current password, the new one and its
        // confirmation.
        idleUntil { navController(modal).currentDestination?.id == R.id.ChangePasswordScreen && inputs(root).size == 3 }
        // The fields are paired in order: current Secret42, new Nouveau42, confirmation Autre42.
        // Because the two new passwords differ, the save is refused.
        inputs(root).zip(listOf("Secret42", "Nouveau42", "Autre42")).forEach { (input, text) -> input.setText(text) }
        clickText(root, "Enregistrer")
        // After idling, the screen is still the change screen, which shows that the save was
        // refused.
        idle()
        assertEquals(R.id.ChangePasswordScreen, navController(modal).currentDestination?.id)
        // The confirmation now matches the new password, so the save goes through and returns to
        // the user's details.
        inputs(root)[2].setText("Nouveau42")
        clickText(root, "Enregistrer")
        idleUntil { navController(modal).currentDestination?.id == R.id.editUser && root.findViewById<View>(R.id.delete_account) != null }
        // Back leaves the user's details for the account.
        modal.onBackPressedDispatcher.onBackPressed()

        // Signed out, the old password is refused and the new one signs in.
        idleUntil { navController(modal).currentDestination?.id == R.id.modalAccount && "Se déconnecter" in visibleTexts(root) }
        clickText(root, "Se déconnecter")
        idleUntil { "Se connecter" in visibleTexts(root) }
        // No user is stored once the sign-out is done.
        assertNull(runBlocking { session(modal).getUserServer() })
        // The old password is refused after the change.
        signIn(modal, "lea@example.org", "Secret42")
        idleUntil { "Adresse e-mail ou mot de passe incorrect." in visibleTexts(root) }
        type(root, "Mot de passe", "Nouveau42")
        // Blocked again before the tap that changes screens, because the type above needed focus
        // allowed.
        root.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        clickText(root, "Se connecter")
        idleUntil { navController(modal).currentDestination?.id == R.id.onboardingSelectChannelFragment }
        // The new password signs in, and the session holds lea's address.
        assertEquals("lea@example.org", runBlocking { session(modal).getUserServer() }?.email)
        // The channel choice is left by back, to the account: the sign-in's graph went off when it opened.
        modal.onBackPressedDispatcher.onBackPressed()

        // The deletion, confirmed in its sheet: the account's sign-in is refused.
        idleUntil { navController(modal).currentDestination?.id == R.id.modalAccount && "lea@example.org" in visibleTexts(root) }
        clickText(root, "lea@example.org")
        idleUntil { navController(modal).currentDestination?.id == R.id.editUser && root.findViewById<View>(R.id.delete_account) != null }
        // The delete button opens a confirmation sheet; the idle lets it attach before the lookup.
        root.findViewById<Button>(R.id.delete_account)!!.performClick()
        idle()
        // The sheet is a child of the NavHostFragment, so it is looked up by tag in that host's
        // child fragment manager.
        val sheet = modal.binding.fragmentContainerView.getFragment<NavHostFragment>().childFragmentManager.findFragmentByTag("DeleteAccountBottomSheetFragment")!!
        // A tap on viewSubhead confirms the deletion.
        sheet.requireView().findViewById<View>(R.id.viewSubhead)!!.performClick()
        // After the deletion the account shows the guest's sign-in again.
        idleUntil { navController(modal).currentDestination?.id == R.id.modalAccount && "Se connecter" in visibleTexts(root) }
        assertNull(runBlocking { session(modal).getUserServer() })
        // The password that worked before is refused now that the account is gone.
        signIn(modal, "lea@example.org", "Nouveau42")
        idleUntil { "Adresse e-mail ou mot de passe incorrect." in visibleTexts(root) }
        assertTrue("Adresse e-mail ou mot de passe incorrect." in visibleTexts(root))
        assertNull(runBlocking { session(modal).getUserServer() })
    }

    @Test
    fun theDeletionSheetShownAgainAfterARotationStillDeletesTheAccount() = onAccount { shown ->
        signInAndAwaitSync(graph(shown)) { graph(shown).get(RegistrationHandler::class.java)("tom@example.org", "secret9", listOf(1L)) }
        idleUntil { "tom@example.org" in visibleTexts(shown.window.decorView) }
        clickText(shown.window.decorView, "tom@example.org")
        idleUntil { navController(shown).currentDestination?.id == R.id.editUser && shown.findViewById<View>(R.id.delete_account) != null }
        shown.findViewById<Button>(R.id.delete_account)!!.performClick()
        idle()
        // From here the recreated modal is used, not the one the test started with.
        val modal = recreateModal()
        // After recreation, the fragment manager must show the sheet again.
        idleUntil { deletionSheet(modal)?.view != null }
        deletionSheet(modal)!!.requireView().findViewById<View>(R.id.viewSubhead)!!.performClick()
        // The deletion finishes after the tap, so the test polls until no user is stored.
        idleUntil { runBlocking { session(modal).getUserServer() } == null }
        assertNull(runBlocking { session(modal).getUserServer() })
    }

    /**
     * Returns null while the sheet is not attached to the host's child fragment manager.
     */
    private fun deletionSheet(modal: ModalActivity): Fragment? =
        modal.binding.fragmentContainerView.getFragment<NavHostFragment>().childFragmentManager.findFragmentByTag("DeleteAccountBottomSheetFragment")

    /** Opens the sign-in from the guest's account screen and sends [email] and [password]. */
    private fun signIn(modal: ModalActivity, email: String, password: String) {
        val root = modal.window.decorView as ViewGroup
        // Focus is allowed for typing, then blocked before the tap that changes screens. No result
        // is awaited here: callers wait for the screen that follows.
        root.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        clickText(root, "Se connecter")
        idleUntil { navController(modal).currentDestination?.id == R.id.loginFlow && "Mot de passe oublié ?" in visibleTexts(root) }
        type(root, "Adresse e-mail", email)
        type(root, "Mot de passe", password)
        root.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        clickText(root, "Se connecter")
    }

    /** The password fields (InputText views) under [view], in order. */
    private fun inputs(view: View): List<InputText> =
        if (view is InputText) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { inputs(g.getChildAt(it)) } }.orEmpty()

    /**
     * The session store comes from the program's graph, the same instance the screens use.
     */
    private fun session(activity: Activity): AuthSessionStore = graph(activity).get(AuthSessionStore::class.java)
}

/** Runs [block] on home, in the started program after the pre-onboarding. */
fun onHome(block: (Activity) -> Unit) {
    // The pre-onboarding is stored as done before the program starts, so the program opens on
    // home.
    runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
    startProgram { activity ->
        idleUntil { "À la une" in visibleTexts(activity.window.decorView) }
        block(activity)
    }
}

/** Runs [block] on the account screen, opened by home's account button once [before] has run. */
fun onAccount(before: () -> Unit = {}, block: (ModalActivity) -> Unit) = onHome { activity ->
    before()
    // Only a shown button is tapped, so the button must be visible on home.
    shownView(activity, R.id.account).performClick()
    onStartedModal { modal ->
        idleUntil { navController(modal).currentDestination?.id == R.id.modalAccount && "Paramètres" in visibleTexts(modal.window.decorView) }
        block(modal)
    }
}

/** The shown view of [id] in [activity]. */
fun shownView(activity: Activity, id: Int): View {
    // A view that is not shown ends its branch, so a match inside a hidden parent is never
    // returned; otherwise the first match in depth-first order wins.
    fun find(view: View): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    // When no view is found, the failure message names the missing view's resource.
    return checkNotNull(find(activity.window.decorView)) { "no shown view ${activity.resources.getResourceName(id)}" }
}

/** The modal arguments of the modal activity that [activity] has just started. */
private fun startedModalArguments(activity: Activity): Parcelable? {
    var started: android.content.Intent? = null
    // Takes the next intent that the activity started and asserts that it starts ModalActivity.
    idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
    assertEquals(ModalActivity::class.java.name, started?.component?.className)
    // The modal's arguments travel in the intent's extras under "modalArgs".
    return started!!.extras!!.getParcelable("modalArgs")
}
