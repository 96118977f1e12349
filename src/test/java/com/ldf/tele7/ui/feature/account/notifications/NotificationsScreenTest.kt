package com.ldf.tele7.ui.feature.account.notifications

import android.app.NotificationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.visibleTexts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notifications screen shows the system's choice, and reads it again when the user comes back to it. */
@RunWith(RobolectricTestRunner::class)
class NotificationsScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theSwitchFollowsTheSystemChoice() {
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        startProgram { activity ->
            val screen = AccountNotificationsFragment()
            val fragments = (activity as FragmentActivity).supportFragmentManager
            fragments.beginTransaction().replace(android.R.id.content, screen).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(visibleTexts(screen.requireView()).toString(), "Autoriser les notifications" in visibleTexts(screen.requireView()))
            // The switch shows the view model's state (it has no toggle of its own).
            assertEquals(false, screen.viewModel.uiState.value)

            // Allowed in the system's settings, then back on the screen.
            notifications.setNotificationsEnabled(true)
            fragments.beginTransaction().setMaxLifecycle(screen, Lifecycle.State.STARTED).commitNow()
            fragments.beginTransaction().setMaxLifecycle(screen, Lifecycle.State.RESUMED).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(true, screen.viewModel.uiState.value)
        }
    }
}
