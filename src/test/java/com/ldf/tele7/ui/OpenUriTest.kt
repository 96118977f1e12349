package com.ldf.tele7.ui

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.modal.ModalActivity
import modal.ToUrlArguments
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A URI that the running program is called again with opens the modal on it, which hands it to the system. */
@RunWith(RobolectricTestRunner::class)
class OpenUriTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun aUriNoScreenDeclaresGoesToTheModal() {
        val uri = Uri.parse("https://example.org/programme/102")
        var started: Intent? = null
        startProgram { activity ->
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, uri))
            idleUntil {
                started = started ?: generateSequence { shadowOf(activity).nextStartedActivity }
                    .firstOrNull { it.component?.className == ModalActivity::class.java.name }
                started != null
            }
        }
        assertEquals(ToUrlArguments(uri.toString()), started!!.extras!!.getParcelable<ToUrlArguments>("modalArgs"))
    }

    /**
     * A link of the program's own scheme that it can't open (an unknown path of a host that it
     * opens) goes from the modal to the system once: the program claims it no more, so it does
     * not come back to the main activity.
     */
    @Test
    fun anUnknownLinkOfTheProgramsHostsGoesToTheSystemOnce() {
        for (link in listOf("tele7://last/streaming", "tele7://news/13")) {
            var started: Intent? = null
            startProgram { activity ->
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                idleUntil {
                    started = started ?: generateSequence { shadowOf(activity).nextStartedActivity }
                        .firstOrNull { it.component?.className == ModalActivity::class.java.name }
                    started != null
                }
            }
            val modal = Robolectric.buildActivity(ModalActivity::class.java, started).setup().get()
            var view: Intent? = null
            idleUntil { view = view ?: shadowOf(modal).nextStartedActivity; view != null }
            assertEquals(Uri.parse(link), view!!.data)
            assertNull(link, RuntimeEnvironment.getApplication().packageManager.resolveActivity(view!!, 0))
        }
    }
}
