/*
 * Robolectric tests of the screen the app opens on, which depends on what is stored before start:
 * whether the pre-onboarding was completed and which starting point was picked. Each test first
 * writes these preferences through AppDataSource inside runBlocking, so they are in place before
 * startProgram launches the app and passes its activity to the checks. The companion object starts
 * the content server once before the class's tests and stops it after them. The home blocks
 * checked in the first test are read from that server.
 */
package com.ldf.tele7

import android.view.View
import androidx.datastore.preferences.core.intPreferencesKey
import app.catalog3.EntryPointType
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ldf.tele7.ui.MainActivity
import com.ldf.tele7.ui.feature.account.shownView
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
        // Passing true marks the pre-onboarding as done, so the start goes past it to the home.
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
            assertEquals(View.VISIBLE, navigation.visibility)
            assertEquals(R.id.flowHome, navigation.selectedItemId)
            assertTrue(activity is MainActivity)
            // Titles are collected in menu order, so the list comparison also checks the order of
            // the tabs.
            val tabs = (0 until navigation.menu.size()).map { navigation.menu.getItem(it).title.toString() }
            assertEquals(listOf("Accueil", "Programme TV", "Plateformes", "Ma liste"), tabs)
            // With four tabs only the selected one shows its label.
            val texts = visibleTexts(activity.window.decorView)
            assertTrue("Accueil" in texts)
            // Home shows the content server's blocks: tonight's programs, then the news.
            assertTrue(texts.containsAll(listOf("Ce soir à la télé", "Le film du soir", "À la une", "Le film du soir vaut-il le détour ?")))
            // The containsAll above proves both texts are present, so neither index is -1 and this
            // line compares only their order among the collected texts.
            assertTrue(texts.indexOf("Ce soir à la télé") < texts.indexOf("À la une"))
            // Back from home leaves the program: the splash went off the back stack when it handed on.
            shownView(activity, R.id.backButton).performClick()
            idleUntil { activity.isFinishing }
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun aStartWithTheTvGridAsStartingPointOpensTheGridTab() {
        val preferences = AppDataSource(RuntimeEnvironment.getApplication())
        runBlocking {
            SetPreOnboardingState(preferences)(true)
            // The stored value is the enum's ordinal, so it depends on the declaration order of
            // EntryPointType.
            preferences.updateWithValue(intPreferencesKey("startingPoint"), EntryPointType.TvGrid.ordinal)
        }
        startProgram { activity ->
            val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
            assertEquals(View.VISIBLE, navigation.visibility)
            // A TvGrid starting point lands on the tab whose id is channels.
            assertEquals(R.id.channels, navigation.selectedItemId)
        }
    }

    @Test
    fun firstStartShowsThePreOnboardingWithoutTheBottomNavigation() {
        // Passing false leaves the pre-onboarding not done, as on a first start.
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(false) }
        startProgram { activity ->
            val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
            assertEquals(View.GONE, navigation.visibility)
            assertTrue("C'est parti" in visibleTexts(activity.window.decorView))
        }
    }
}
