package com.ldf.tele7

import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ldf.tele7.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun startAfterThePreOnboardingReachesHomeWithTheBottomNavigation() {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
            // The bar shows once the splash has handed on to home, whose screen (ExplorerFragment)
            // is not in the build yet: until then only its menu is checked.
            assertEquals(R.id.flowHome, navigation.selectedItemId)
            assertTrue(activity is MainActivity)
            val tabs = (0 until navigation.menu.size()).map { navigation.menu.getItem(it).title.toString() }
            assertEquals(listOf("Accueil", "Programme TV", "Plateformes", "Ma liste"), tabs)
        }
    }
}
