package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.timeout.TimeOutCountdown
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import java.util.concurrent.TimeUnit

/**
 * Represents an attempt at setting up a player considering
 * the data specified by the underlying [SetupRequest] and any
 * TimeOut being reached or not.
 */
internal class PlayerSetupAttempt(val callback: SetupRequest) {

    /**
     * This stays null until start() runs. The callbacks cancel it only when it is set.
     */
    var countdown: TimeOutCountdown? = null
    /**
     * Set only by onTimeOut. Once true, PlayerSetupCallback ignores this attempt's result.
     */
    var timedOut: Boolean = false

    /**
     * Starts the async calls to:
     * - Set a time out [Handler] to terminate the attempt with
     * a time out timer specified by the policy.
     * - Launch the Player setup asynchronously while storing
     * a reference of the time out handler such that it can
     * be cancelled when the Player setup is completed successfully
     * or not.
     * @param playerView the [PlayerView] to be used in this attempt.
     */
    fun start(
        playerView: PlayerView,
        timeoutSeconds: Int,
        playerId: String,
        videoId: String?,
        playlist: String?,
        playerParameters: PlayerParameters,
        playerListener: PlayerListener?,
        videoListener: VideoListener?,
        adListener: AdListener?
    ) {
        // This hash-code string, not the player id, is passed as PlayerSetupCallback's playerId
        // and used in its logs.
        val playerViewId = playerView.hashCode().toString()
        Logger.logVerbose("==> [$playerViewId] Init: saved reference to newly created Player@${playerView.hashCode()}")
        // Create the new Handler to keep track of setup time out on the created player
        val countdown = TimeOutCountdown(timeoutSeconds) { onTimeOut(this, playerView) }
        // The countdown is stored before initialize, so a result reported during initialize can
        // still cancel it.
        this.countdown = countdown
        val timer = countdown.handler
        // The delay is in milliseconds. For example, 7 seconds becomes 7000 ms.
        timer.postDelayed(countdown.runnable, TimeUnit.SECONDS.toMillis(timeoutSeconds.toLong()))

        Logger.logVerbose("==> [$playerViewId] Started Player@${playerView.hashCode()} setup time out countdown of: $timeoutSeconds seconds.")

        // Launch the setup
        playerView.initialize(
            playerId,
            videoId,
            playlist,
            playerParameters,
            playerListener,
            videoListener,
            adListener,
            PlayerSetupCallback(
                playerViewId,
                playerView,
                this
            )
        )
    }

    companion object {

        /**
         * Registered as a Handler callback for when a particular [PlayerSetupAttempt] reaches
         * a time out.
         * The callback is in charge of terminating the current [PlayerSetupAttempt] and
         * retry the Player creation given a number of occurrences of time out.
         *
         * @param attempt The [PlayerSetupAttempt] instance to be cancelled or retry.
         * @param playerView The associated [PlayerView] that holds this attempt to discard
         * this instance when the max number of tries is reached.
         */
        fun onTimeOut(attempt: PlayerSetupAttempt, playerView: PlayerView) {
            val callback = attempt.callback
            // This is set before the retry so a late result from this attempt's view is dropped.
            attempt.timedOut = true
            // The count lives in the launcher's shared policy. A first time out gives 1 and a
            // retry. A second gives 2, a failure report and a reset to 0.
            callback.launcher.timeOutPolicy.timeOutCount += 1
            Logger.logWarning("==> Time out for Player@${playerView.hashCode()} setup reached: timeOutCount=${callback.launcher.timeOutPolicy.timeOutCount}, canRetry=${callback.launcher.timeOutPolicy.timeOutCount < 2}", "dm_android_sdk")
            // At most 2 attempts are made on time out
            if (callback.launcher.timeOutPolicy.timeOutCount < 2) {
                // Retry Player setup in this case
                callback.launcher.startPlayerSetup(
                    callback.context,
                    callback.playerId,
                    callback.videoId,
                    callback.playlist,
                    callback.playerParameters,
                    callback.playerListener,
                    callback.videoListener,
                    callback.adListener,
                    callback.playerSetupListener
                )
            } else {
                // Report Player setup error for a non-setup Player in this case
                callback.launcher.timeOutPolicy.timeOutCount = 0
                // The reset lets the next startPlayerSetup call begin with the full 12-second
                // countdown and a zero count.
                callback.launcher.timeOutPolicy.timeoutSeconds = 12
                Logger.logWarning("==> Time out: reached maximum attempt to create Player@${playerView.hashCode()}", "dm_android_sdk")
                // This failure uses the code "-1" and is reported to the caller's own listener,
                // since no setup result arrived.
                callback.playerSetupListener.onPlayerSetupFailed(
                    PlayerError(
                        "-1",
                        "Player setup failed",
                        "Reached maximum attempt to create a player. Try again later"
                    )
                )
            }
        }
    }
}
