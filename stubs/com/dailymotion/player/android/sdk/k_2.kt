// Stand-in for the Dailymotion player SDK's player setup (its web player is not rebuilt): every
// setup succeeds at once with a player view that plays nothing and shows the id of its video.
package com.dailymotion.player.android.sdk

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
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
        val player = PlayerView(context)
        // The video it was set up with, in place of the picture that it does not play.
        player.addView(TextView(context).apply { text = videoId; setTextColor(Color.WHITE) },
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        playerSetupListener.onPlayerSetupSuccess(player)
    }
}
