/*
 * Opens the register the way the grid's need-account sheet does, by navigating to registerFlow
 * with GRID_REGISTER through the graph's Navigator. It fills and submits the form, then walks the
 * onboarding steps to the validation screen and checks that the steps have left the back stack.
 * Last, it runs a sync off the main thread through ExecuteWithRetry and reads back the selection
 * id stored for the picked pack.
 */
package com.ldf.tele7.ui.feature.account.steps

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.account3.ExecuteWithRetry
import app.account3.SyncController
import app.bookmark2.GetSelectedSelroDorId
import app.di.ServiceGraph
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.R
import com.ldf.tele7.awaitOffMain
import com.ldf.tele7.clickText
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.fragments
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.type
import com.ldf.tele7.visibleTexts
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import navigation.Navigator
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The steps that a registration from the grid (or the notes) goes on to. */
@RunWith(RobolectricTestRunner::class)
class StepsScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theGridsRegistrationGoesThroughTheStepsToTheValidationAndKeepsThePackPicked() {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            val root = activity.window.decorView
            // The fragment list is captured once after the start, and the NavHostFragment found
            // here serves for the whole test.
            val all = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
            val navController = all.filterIsInstance<NavHostFragment>().first().navController
            val graph = ((activity.application as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
            // As the need-account sheet opens it for the grid.
            graph.get(Navigator::class.java).navigate(R.id.registerFlow, bundleOf("signingFlow" to SigningFlow.GRID_REGISTER))
            idleUntil { "Créer mon compte" in visibleTexts(root) }
            type(root, "Adresse e-mail", "lea@example.org")
            type(root, "Mot de passe", "Secret77")
            clickText(root, "J'accepte les conditions générales d'utilisation")
            (root as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            clickText(root, "Créer mon compte")
            // This register goes on to onboardingSteps, whereas the onboarding's register goes to
            // the post sign-up page.
            idleUntil { navController.currentDestination?.id == R.id.onboardingSteps && "Service public" in visibleTexts(root) }
            assertEquals(R.id.onboardingSteps, navController.currentDestination?.id)
            clickText(root, "Service public")
            // Service public is picked on the first step; the second step is passed with no pick.
            clickText(root, "Suivant")
            idleUntil { "France 3" in visibleTexts(root) }
            clickText(root, "Suivant")
            idleUntil { "Valider" in visibleTexts(root) }
            clickText(root, "Valider")
            // The grid's flow ends on the validation, the steps taken off the stack.
            idleUntil { navController.currentDestination?.id == R.id.validationFragment && "Votre compte est créé" in visibleTexts(root) }
            assertEquals(R.id.validationFragment, navController.currentDestination?.id)
            // firstOrNull gives null only when no onboardingSteps entry remains anywhere on the
            // stack.
            assertEquals(null, navController.currentBackStack.value.firstOrNull { it.destination.id == R.id.onboardingSteps })
            // The sign-up's sync may store the new account's earlier pack after the pick (the register
            // screen's default pack can't be told from its write): the account's is read back as the sync reads it.
            awaitOffMain { ExecuteWithRetry(graph.get(SyncController::class.java))() }
            // The stored id must read back as "2" after the sync.
            assertEquals("2", runBlocking { graph.get(GetSelectedSelroDorId::class.java)() })
        }
    }
}
