package com.ldf.tele7.ui.feature.account.steps

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.bookmark2.GetSelectedSelroDorId
import app.di.ServiceGraph
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.R
import com.ldf.tele7.clickText
import com.ldf.tele7.fragments
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.type
import com.ldf.tele7.visibleTexts
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The steps that a registration from the onboarding goes on to. */
@RunWith(RobolectricTestRunner::class)
class StepsScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theOnboardingsRegistrationGoesThroughTheStepsAndKeepsThePackPicked() {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            val root = activity.window.decorView
            val all = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
            val navController = all.filterIsInstance<NavHostFragment>().first().navController
            navController.navigate(R.id.registerFlow)
            idleUntil { "Créer mon compte" in visibleTexts(root) }
            type(root, "Adresse e-mail", "lea@example.org")
            type(root, "Mot de passe", "Secret77")
            clickText(root, "J'accepte les conditions générales d'utilisation")
            (root as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            clickText(root, "Créer mon compte")
            idleUntil { navController.currentDestination?.id == R.id.stepsFragment && "Service public" in visibleTexts(root) }
            assertEquals(R.id.stepsFragment, navController.currentDestination?.id)
            clickText(root, "Service public")
            clickText(root, "Suivant")
            idleUntil { "France 3" in visibleTexts(root) }
            clickText(root, "Suivant")
            idleUntil { "Valider" in visibleTexts(root) }
            clickText(root, "Valider")
            // The flow's last step ends where the view model sends the onboarding's register.
            idleUntil { navController.currentDestination?.id == 2131297125 }
            assertEquals(2131297125, navController.currentDestination?.id)
            val graph = ((activity.application as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
            assertEquals("2", runBlocking { graph.get(GetSelectedSelroDorId::class.java)() })
        }
    }
}
