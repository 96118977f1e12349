package com.ldf.tele7

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.localfile.AppDataSource
import app.onboarding2.GetPreOnboardingStateFlow
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirstStartTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun aFirstStartShowsThePreOnboardingWhoseStartIsKept() {
        startProgram { activity ->
            val navController = (activity as FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<NavHostFragment>().single().navController
            assertEquals(R.id.preOnboarding, navController.currentDestination?.id)
            assertTrue("Bienvenue" in visibleTexts(activity.window.decorView))

            clickText(activity.window.decorView, "C'est parti")
            // The button opens the onboarding: its first form is its sign-in, without the bottom navigation.
            idleUntil { navController.currentDestination?.id == R.id.loginOnboarding }
            assertEquals(R.id.loginOnboarding, navController.currentDestination?.id)
            assertTrue(!activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.isShown)

            // The splash of the next start reads this and skips the pre-onboarding.
            val passed = { runBlocking { GetPreOnboardingStateFlow(AppDataSource(RuntimeEnvironment.getApplication()))().first() } }
            idleUntil { passed() }
            assertTrue(passed())
        }
    }
}

/** Runs the click of the Compose node that holds [text] (a button holds its label's text). */
fun clickText(view: View, text: String) {
    composeNode(view, text, SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
}
