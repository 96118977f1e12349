/*
 * Checks with Robolectric that tapping the data settings row flips the tracker's visitor mode and
 * a stored flag, and that the switch shows the stored choice after the screen pauses and resumes.
 * The mode is forced to OptIn first so the switch starts checked whatever earlier tests left.
 */
package com.ldf.tele7.view

import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.atinternet.tracker.Privacy
import com.ldf.tele7.data.local.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The audience measurement choice made on the data settings screen is kept and shown again. */
@RunWith(RobolectricTestRunner::class)
class SettingsATDataActivityTest {
    @Test
    fun measurementChoiceIsKeptAndShownAgain() {
        Privacy.setVisitorMode(Privacy.VisitorMode.OptIn)
        val prefs = PreferencesHelper.getInstance(ApplicationProvider.getApplicationContext())
        val controller = Robolectric.buildActivity(SettingsATDataActivity::class.java).setup()
        val activity = controller.get()
        val switch = activity.requireViewById<SwitchCompat>(R.id.switchHybridAtInternet)
        assertTrue(switch.isChecked)

        // Tapping the row refuses the measurement; tapping it again exempts the user.
        activity.requireViewById<android.view.View>(R.id.hybridAtContainerButton).performClick()
        assertEquals("OptOut", Privacy.getVisitorModeString())
        // The default passed to getBool is the opposite of the expected value, so a missing key
        // fails the assertion instead of passing through the default.
        assertFalse(prefs.getBool("GLOBAL_NAMESPACE", "keyAtInternet", true))
        // The switch is checked only after a pause and resume, so the assertion covers what the
        // screen shows on return, not just the click's immediate effect.
        controller.pause().resume()
        assertFalse(switch.isChecked)

        activity.requireViewById<android.view.View>(R.id.hybridAtContainerButton).performClick()
        assertEquals("Exempt", Privacy.getVisitorModeString())
        assertTrue(prefs.getBool("GLOBAL_NAMESPACE", "keyAtInternet", false))
        controller.pause().resume()
        assertTrue(switch.isChecked)
    }
}
