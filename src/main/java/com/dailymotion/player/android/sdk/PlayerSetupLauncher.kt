package com.dailymotion.player.android.sdk

import android.content.Context
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.timeout.TimeOutPolicy
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Class responsible for starting a Player setup given a
 * context and a Player setup listener.
 */
internal class PlayerSetupLauncher(val timeOutPolicy: TimeOutPolicy) {

    /**
     * Initiates Player setup given a context and a Player setup listener.
     */
    fun startPlayerSetup(
        context: Context,
        playerId: String,
        videoId: String?,
        playlist: String?,
        playerParameters: PlayerParameters,
        playerListener: PlayerListener?,
        videoListener: VideoListener?,
        adListener: AdListener?,
        playerSetupListener: Dailymotion.PlayerSetupListener
    ) {
        // Each call, including a retry, takes a new start time. A success measures its duration
        // from this call only.
        val startTime = System.currentTimeMillis()
        // Determine the countdown given the time out policy: 12 seconds by default,
        // otherwise the last setup duration plus 3 seconds, capped at 12 seconds
        var countdown = 12
        // The countdown adapts only on a first try, with timeOutCount at 0, a timeoutSeconds other
        // than -1, and at least one recorded duration. A retry always uses 12.
        if (this.timeOutPolicy.timeOutCount == 0 && this.timeOutPolicy.timeoutSeconds != -1 && this.timeOutPolicy.durations.isNotEmpty()) {
            val lastDuration = this.timeOutPolicy.durations.last()
            // Milliseconds are truncated to seconds. For example, 4700 ms gives 4 + 3 = 7 s, while
            // 15000 ms stores 18, which the next line caps at 12.
            this.timeOutPolicy.timeoutSeconds = TimeUnit.MILLISECONDS.toSeconds(lastDuration.toLong()).toInt() + 3
            countdown = min(this.timeOutPolicy.timeoutSeconds, 12)
        }

        // The SetupRequest keeps every argument so onTimeOut can replay the same setup.
        val callback = SetupRequest(
            this,
            context,
            playerId,
            videoId,
            playlist,
            playerParameters,
            playerListener,
            videoListener,
            adListener,
            playerSetupListener,
            startTime
        )

        // Initialize the player
        val player = PlayerView(context)

        // Start the player setup attempt
        PlayerSetupAttempt(callback).start(
            player,
            countdown,
            playerId,
            videoId,
            playlist,
            playerParameters,
            playerListener,
            videoListener,
            adListener
        )
    }
}
