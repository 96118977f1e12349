// Stand-in for the Dailymotion player SDK: player callbacks, each doing nothing unless overridden.
package com.dailymotion.player.android.sdk.listeners

import androidx.fragment.app.DialogFragment
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.error.PlayerError

interface PlayerListener {
    fun onFullscreenRequested(playerDialogFragment: DialogFragment) {}

    fun onPlayerError(playerView: PlayerView, error: PlayerError) {}
}
