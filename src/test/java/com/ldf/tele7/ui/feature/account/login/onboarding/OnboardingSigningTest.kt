/*
 * Drives the signing screens through the program's real NavController and checks the current
 * destination and back stack after each step. The first test starts with the pre-onboarding state
 * set to false. It goes from sign-in to register, with empty-form errors, then back, to the
 * forgotten password, back again, and signs in to reach the steps. Another test stores a
 * platformIds preference so that NotConnectedBottomSheet appears. A third navigates to loginFlow
 * through the graph's Navigator and checks the stored session. onMainScreen sets the state to true
 * and passes the first NavHostFragment's controller to the block.
 */
package com.ldf.tele7.ui.feature.account.login.onboarding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di.ServiceGraph
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import app.session.AuthSessionStore
import com.ldf.tele7.R
import com.ldf.tele7.clickText
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.fragments
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.type
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.visibleTexts
import dagger.hilt.internal.GeneratedComponentManager
import navigation.Navigator
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The main screen's signing forms (the onboarding's), from the pre-onboarding's button; the grid's sign-in by its destination. */
@RunWith(RobolectricTestRunner::class)
class OnboardingSigningTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theOnboardingsSignInLeadsToItsRegisterWhichChecksItsFormAndLeadsBackAndToTheForgottenPassword() {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(false) }
        startProgram { activity ->
            val root = activity.window.decorView
            // Only the activity's top-level fragments are searched here, unlike onMainScreen,
            // which also searches child fragments.
            val navController = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
            clickText(root, "C'est parti")
            // Requiring both the destination id and a visible text means the wait covers the new
            // screen's content, not only the controller.
            idleUntil { navController.currentDestination?.id == R.id.loginOnboarding && "Passer" in visibleTexts(root) }
            clickText(root, "Créer un compte")
            idleUntil { navController.currentDestination?.id == R.id.registerFlow && "Créer mon compte" in visibleTexts(root) }
            clickText(root, "Créer mon compte")
            idleUntil { "Ce champ est obligatoire" in visibleTexts(root) }
            // Submitting the empty form must show exactly two required-field errors.
            assertEquals(listOf("Ce champ est obligatoire", "Ce champ est obligatoire"), visibleTexts(root).filter { it == "Ce champ est obligatoire" })

            // The onboarding's register leads back to the onboarding's sign-in, which offers to skip.
            // (the signing forms' graph, that it pops, holds the sign-in alone), which offers to skip.
            clickText(root, "J'ai déjà un compte")
            idleUntil { navController.currentDestination?.id == R.id.loginOnboarding && "Passer" in visibleTexts(root) }
            // Back stack from bottom to top: main graph, pre-onboarding, the nested signing graph,
            // then sign-in; the register is no longer on it.
            assertEquals(listOf(R.id.nav_graph, R.id.preOnboarding, R.id.auth_nav_graph, R.id.loginOnboarding), navController.currentBackStack.value.map { it.destination.id })
            clickText(root, "Mot de passe oublié ?")
            idleUntil { navController.currentDestination?.id == R.id.resetPasswordFlow && "Envoyer" in visibleTexts(root) }
            assertEquals(R.id.resetPasswordFlow, navController.currentDestination?.id)
            assertTrue("Envoyer" in visibleTexts(root))

            // Back on the sign-in, a sign-in goes on to the onboarding's steps, the signing forms popped.
            (activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
            idleUntil { navController.currentDestination?.id == R.id.loginOnboarding && "Passer" in visibleTexts(root) }
            type(root, "Adresse e-mail", "paul@example.org")
            type(root, "Mot de passe", "secret2")
            (root as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            clickText(root, "Se connecter")
            idleUntil { navController.currentDestination?.id == R.id.onBoardingStepsFragment }
            // After the sign-in the auth_nav_graph entry is gone: pre-onboarding is followed
            // directly by the steps.
            assertEquals(listOf(R.id.nav_graph, R.id.preOnboarding, R.id.onBoardingStepsFragment), navController.currentBackStack.value.map { it.destination.id })
        }
    }

    @Test
    fun theLegacyUsersNotConnectedSheetLeadsToTheOnboardingsSignIn() {
        // A start after the other version, whose stored platform choice asks the guest to connect.
        val preferences = AppDataSource(RuntimeEnvironment.getApplication())
        // The preference is written before the program starts, so that start already sees a stored
        // platform choice.
        runBlocking { preferences.updateWithValue(stringSetPreferencesKey("platformIds"), setOf("1")) }
        onMainScreen { activity, navController ->
            val sheet = { (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("NotConnectedBottomSheet")?.view }
            idleUntil { sheet() != null }
            // The !! fails the test at once if the sheet's layout has no connectButton.
            sheet()!!.findViewById<View>(R.id.connectButton)!!.performClick()
            idleUntil { navController.currentDestination?.id == R.id.loginOnboarding && "Passer" in visibleTexts(activity.window.decorView) }
            assertEquals(R.id.loginOnboarding, navController.currentDestination?.id)
        }
    }

    @Test
    fun theMainScreensSignInSignsInThenGoesBack() = onMainScreen { activity, navController ->
        val root = activity.window.decorView
        val graph = ((activity.application as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
        // The flow goes under the signingFlow key in the bundle, the same way StepsScreenTest
        // opens registerFlow.
        graph.get(Navigator::class.java).navigate(R.id.loginFlow, bundleOf("signingFlow" to SigningFlow.GRID_LOGIN))
        idleUntil { "Se connecter" in visibleTexts(root) }
        type(root, "Adresse e-mail", "marie@example.org")
        type(root, "Mot de passe", "secret1")
        // Robolectric lays no text out: the focus search after a screen change must not enter the filled fields.
        (root as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        clickText(root, "Se connecter")
        // The grid's sign-in must end on flowHome.
        idleUntil { navController.currentDestination?.id == R.id.flowHome }
        assertEquals(R.id.flowHome, navController.currentDestination?.id)
        // The session store from the same graph must hold the signed-in e-mail; a null user gives
        // a null email, and the assertion fails.
        assertEquals("marie@example.org", runBlocking { graph.get(AuthSessionStore::class.java).getUserServer() }?.email)
    }

    /**
     * Sets the pre-onboarding state to true before the start, then runs the block inside the
     * startProgram callback.
     */
    private fun onMainScreen(block: (Activity, NavController) -> Unit) {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            val all = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
            // first() throws if no NavHostFragment exists at either level.
            block(activity, all.filterIsInstance<NavHostFragment>().first().navController)
        }
    }
}
