package app.tracking2

import androidx.preference.PreferenceManager
import app.services.ServiceLocator
import app.task.UserIdProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Events handed to the OnePlusX SDK reach its tracker's queue only once the consent tool has stored the user's consent. */
@RunWith(RobolectricTestRunner::class)
class OpeConsentTrackingTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        rb.c_2.c = false
    }

    @Test
    fun anEventIsQueuedWithTheUserIdOnlyWithTheStoredVendorAndPurposeConsents() {
        vb.a_2.start(context)
        val queue = ServiceLocator.getEventQueue()
        queue.events.clear()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        vb.a_2.e().d("tds_login", emptyList(), mapOf("lauser_cid" to "examplemag_1"))
        // Purposes 1, 3, 5, 7, 8 and 9, as a TCF consent tool stores them, but not the vendor 92.
        val vendor92 = "0".repeat(91) + "1"
        prefs.edit().putString("IABTCF_PurposeConsents", "1010101110").putString("IABTCF_VendorConsents", vendor92.replace('1', '0')).commit()
        vb.a_2.e().d("tds_login", emptyList(), mapOf("lauser_cid" to "examplemag_2"))
        // The vendor 92 but not the purpose 9.
        prefs.edit().putString("IABTCF_PurposeConsents", "1010101100").putString("IABTCF_VendorConsents", vendor92).commit()
        vb.a_2.e().d("tds_login", emptyList(), mapOf("lauser_cid" to "examplemag_3"))
        Thread.sleep(300)
        assertTrue(queue.events.isEmpty())

        prefs.edit().putString("IABTCF_PurposeConsents", "1010101110").commit()
        vb.a_2.e().d("tds_login", emptyList(), mapOf("lauser_cid" to "examplemag_4"))
        val deadline = System.currentTimeMillis() + 10_000
        while (queue.events.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val payload = queue.events.values.single().event.payload
        assertEquals("examplemag_4", payload["lauser_cid"])
        assertEquals("tds_login", payload["ope_event_type"])
        // Without an advertising id the user id is the installation id.
        val userId = (ServiceLocator.getUserIdProvider() as UserIdProvider).userId
        assertTrue(!userId.isNullOrEmpty())
        assertEquals(userId, payload["ope_user_id"])
    }
}
