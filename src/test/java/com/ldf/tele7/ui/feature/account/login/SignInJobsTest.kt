package com.ldf.tele7.ui.feature.account.login

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.di.ServiceGraph
import app.session.AuthSessionStore
import com.ldf.tele7.R
import com.ldf.tele7.clickText
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.type
import com.ldf.tele7.ui.modal.openModal
import com.ldf.tele7.visibleTexts
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import modal.SigningFlowArgs
import modal.ToSigningFlowAltArguments
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sign-in screen, opened in the started program, against the content server's accounts. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theFormGivesItsOwnAndTheServersMessagesThenSignsIn() {
        val modal = openModal(SigningFlowArgs(SigningFlow.GRID_LOGIN))
        val root = modal.window.decorView
        type(root, "Adresse e-mail", "marie@")
        clickText(root, "Se connecter")
        until { visibleTexts(root).containsAll(listOf("Adresse e-mail invalide", "Ce champ est obligatoire")) }

        type(root, "Adresse e-mail", "marie@example.org")
        type(root, "Mot de passe", "wrong")
        clickText(root, "Se connecter")
        until { "Adresse e-mail ou mot de passe incorrect." in visibleTexts(root) }

        type(root, "Mot de passe", "secret1")
        // Robolectric lays no text out: the focus search after a screen change must not enter the filled fields.
        (root as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        clickText(root, "Se connecter")
        until { modal.isFinishing }
        assertEquals("marie@example.org", runBlocking { session(modal).getUserServer() }?.email)
    }

    @Test
    fun aRegistrationFromTheModalCreatesTheAccountAndOpensItsValidation() {
        val modal = openModal(ToSigningFlowAltArguments(SigningFlow.CLASSIC_REGISTER))
        val root = modal.window.decorView
        type(root, "Adresse e-mail", "zoe@example.org")
        type(root, "Mot de passe", "Secret42")
        clickText(root, "J'accepte les conditions générales d'utilisation")
        (root as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        clickText(root, "Créer mon compte")
        val navController = modal.binding.fragmentContainerView.getFragment<NavHostFragment>().navController
        until { navController.currentDestination?.id == R.id.validationFragment }
        assertEquals("zoe@example.org", runBlocking { session(modal).getUserServer() }?.email)
    }

    @Test
    fun theForgottenPasswordShowsTheServersMessageThenSendsTheResetForAKnownAddress() {
        val modal = openModal(SigningFlowArgs(SigningFlow.GRID_LOGIN))
        val root = modal.window.decorView
        val navController = modal.binding.fragmentContainerView.getFragment<NavHostFragment>().navController
        clickText(root, "Mot de passe oublié ?")
        until { navController.currentDestination?.id == R.id.resetPasswordFlow && "Envoyer" in visibleTexts(root) }
        type(root, "Adresse e-mail", "marie@")
        clickText(root, "Envoyer")
        // The form has no check of its own: the server's answer is its message.
        until { "Aucun compte pour cette adresse e-mail." in visibleTexts(root) }

        type(root, "Adresse e-mail", "marie@example.org")
        (root as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        clickText(root, "Envoyer")
        until { navController.currentDestination?.id == R.id.loginFlow && "Se connecter" in visibleTexts(root) }
    }

    private fun session(activity: Activity): AuthSessionStore =
        ((activity.application as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph.get(AuthSessionStore::class.java)

    /** Runs the main looper until [done], for at most ten seconds. */
    private fun until(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            idle(1)
            Thread.sleep(80)
        }
        assertTrue("not reached", done())
    }

    private fun idle(times: Int = 20) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
