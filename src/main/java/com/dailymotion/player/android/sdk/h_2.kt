/*
 * Wraps setup listener f: on failure it sends a tracker error event and logs before notifying f;
 * on success it registers web view d, may enter cast mode and sends a ready event first.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.error.PlayerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class h_2(
    @JvmField val a: PlayerView,
    @JvmField val b: String,
    @JvmField val c: PlayerParameters,
    @JvmField val d: com.dailymotion.player.android.sdk.webview.k_2,
    @JvmField val e: com.dailymotion.player.android.sdk.tracker.b_2,
    @JvmField val f: Dailymotion.PlayerSetupListener
) : Dailymotion.PlayerSetupListener {
    override fun onPlayerSetupFailed(error: PlayerError) {
        val tracker = e
        val sessionError = com.dailymotion.player.android.sdk.tracker.c_2(
            error.code,
            error.title,
            error.message,
            com.dailymotion.player.android.sdk.tracker.g_2(tracker.a, tracker.b, tracker.c, tracker.d)
        )
        // The send runs in a new IO scope that is not stored, so f is notified without waiting for
        // it.
        CoroutineScope(Dispatchers.IO).launch { tracker.send(sessionError) }
        e_2.b("Error during JS Player initialization: ${error.message}")
        f.onPlayerSetupFailed(error)
    }

    override fun onPlayerSetupSuccess(player: PlayerView) {
        a.isPlayerWebViewReady.set(true)
        e_2.a("[$b] Successfully initialized JS Player")
        // This is a shared static value, so the latest successful setup sets the orientation for
        // every player.
        com.dailymotion.player.android.sdk.webview.fullscreen.a_2.c = c.defaultFullscreenOrientation

        a.registerPlayerWebView(d)

        // The null-safe call together with == true makes a missing cast wrapper count as no
        // running session.
        if (Dailymotion.isCastSdkAvailable() &&
            a.castWrapper.a?.isCastSessionRunning() == true
        ) {
            a.enterCastMode()
        }

        val tracker = e
        val sessionReady = com.dailymotion.player.android.sdk.tracker.e_2(
            com.dailymotion.player.android.sdk.tracker.g_2(tracker.a, tracker.b, tracker.c, tracker.d)
        )
        CoroutineScope(Dispatchers.IO).launch { tracker.send(sessionReady) }
        // f gets this wrapper's PlayerView a, not the player argument.
        f.onPlayerSetupSuccess(a)
    }
}
