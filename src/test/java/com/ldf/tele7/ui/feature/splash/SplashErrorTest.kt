/*
 * Tests the splash's error dialog when the app config cannot load. The network setup points at a
 * local port where nothing listens, so the first load fails and shows the dialog with a retry
 * button. A retry that fails again shows a new dialog. Then a content server starts on that same
 * port, and the next retry reaches the welcome screen. The URL property must be set before the
 * application builds its network setup, which is why it is set in `@BeforeClass`.
 */
package com.ldf.tele7.ui.feature.splash

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startProgram
import com.ldf.tele7.visibleTexts
import contentserver.ContentServer
import net.client.NetworkConfig
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class SplashErrorTest {

    companion object {
        /** A port where nothing answers until the test starts the content server there. */
        private val port = ServerSocket(0).use { it.localPort }
        /**
         * Stays null until the test starts a server, so `stopServer` stops one only if it was
         * started.
         */
        private var server: ContentServer? = null

        // Before the class's tests, so before the application builds its network setup.
        @JvmStatic @BeforeClass fun pointAtPort() { System.setProperty(NetworkConfig.SERVER_URL_PROPERTY, "http://127.0.0.1:$port/") }
        @JvmStatic @AfterClass fun stopServer() {
            server?.stop()
            // Cleared so later test classes in the same JVM do not point at this port.
            System.clearProperty(NetworkConfig.SERVER_URL_PROPERTY)
        }
    }

    @Test
    fun aConfigThatCannotLoadShowsTheErrorAtEachRetryUntilTheServerAnswers() {
        startProgram { activity ->
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertTrue(visibleTexts(dialog.window!!.decorView).containsAll(listOf("Une erreur est survenue", "Réessayer")))

            // A retry that fails again shows the error again.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Compares identity, so the wait ends once the retry has shown a new dialog, not when
            // the old one is found again.
            idleUntil { ShadowDialog.getLatestDialog() !== dialog }
            val again = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(again.isShowing)

            // Starts the server on the port the app was told to use, so the next retry succeeds.
            server = ContentServer(port = port).start()
            again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { "Bienvenue" in visibleTexts(activity.window.decorView) }
            assertTrue("Bienvenue" in visibleTexts(activity.window.decorView))
        }
    }
}
