package com.ldf.tele7.ui.feature.onboarding

import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.visibleTexts
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The first screen that a first start opens: the pre-onboarding sheet's Compose content. */
@RunWith(RobolectricTestRunner::class)
class FirstStartScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun firstStartShowsTheWelcomeSheetTexts() {
        // The stored state outlives a test in this process: a first start has not passed it.
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(false) }
        startProgram { activity ->
            val texts = visibleTexts(activity.window.decorView)
            assertTrue(texts.toString(), "Bienvenue" in texts)
            assertTrue(texts.toString(), texts.any { it.startsWith("Votre programme TV") })
            assertTrue(texts.toString(), "C'est parti" in texts)
        }
    }
}
