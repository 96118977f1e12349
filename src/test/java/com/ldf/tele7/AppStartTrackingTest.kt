package com.ldf.tele7

import app.consent.ConsentManager
import com.batch.android.Batch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The program's start runs through the audience, push and consent SDKs' start calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Tele7Application::class)
class AppStartTrackingTest {

    @Test
    fun theStartStartsOnePlusXAndTiesEachSdkToTheConsentGiven() {
        val app = RuntimeEnvironment.getApplication() as Tele7Application

        // OnePlusX is started, so the login event may be sent.
        assertTrue(rb.c_2.c)
        // The consent tool is ready and, with no consent given yet, Batch is opted out.
        assertTrue((app.cmpWrapper as ConsentManager).didomi.isReady)
        assertTrue(Batch.isOptedOut(app))
    }
}
