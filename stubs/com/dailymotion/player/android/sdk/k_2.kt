// Stand-in for the Dailymotion player SDK's player setup (its web player is not rebuilt): every
// setup succeeds at once with a player view that plays nothing.
package com.dailymotion.player.android.sdk

import android.content.Context
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener

internal class k_2(private val timeOutPolicy: com.dailymotion.player.android.sdk.timeout.a_2) {

    @Suppress("UNUSED_PARAMETER")
    fun a(
        context: Context,
        playerId: String,
        videoId: String?,
        playlistId: String?,
        playerParameters: PlayerParameters,
        playerListener: PlayerListener?,
        videoListener: VideoListener?,
        adListener: AdListener?,
        playerSetupListener: Dailymotion.PlayerSetupListener
    ) {
        playerSetupListener.onPlayerSetupSuccess(PlayerView(context))
    }
}
