package com.ldf.tele7.ui.feature.onboarding

import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.visibleTexts
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first screen that a first start opens: the pre-onboarding sheet's Compose content. */
@RunWith(RobolectricTestRunner::class)
class FirstStartScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun firstStartShowsTheWelcomeSheetTexts() {
        startProgram { activity ->
            val texts = visibleTexts(activity.window.decorView)
            assertTrue(texts.toString(), "Bienvenue" in texts)
            assertTrue(texts.toString(), texts.any { it.startsWith("Votre programme TV") })
            assertTrue(texts.toString(), "C'est parti" in texts)
        }
    }
}
