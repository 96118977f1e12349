/*
 * Receives the setup outcome for one PlayerSetupAttempt and first cancels that attempt's pending
 * timeout runnable. If the attempt has not already timed out, it resets the launcher's shared
 * TimeOutPolicy and forwards the outcome to the caller's listener. On success it also records the
 * elapsed setup time, keeping only the five most recent durations, which the launcher reads to
 * size the next countdown.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.error.PlayerError

/**
 * Callback implementation which registers the time out data used
 * to determine time out policies to be applied.
 */
internal class PlayerSetupCallback(
    private val playerId: String,
    private val playerView: PlayerView,
    private val attempt: PlayerSetupAttempt
) : Dailymotion.PlayerSetupListener {

    override fun onPlayerSetupFailed(error: PlayerError) {
        Logger.logVerbose("==> [$playerId] Setup KO: removing reference to Player@${playerView.hashCode()}")
        Logger.logVerbose("==> [$playerId] Cancelled Player@${playerView.hashCode()} time out countdown.")
        attempt.countdown?.let { countdown ->
            val timer = countdown.handler
            timer.removeCallbacks(countdown.runnable)
        }
        // timedOut is set by onTimeOut, which has already retried or reported failure, so
        // forwarding here would give the listener a second outcome.
        if (attempt.timedOut) {
            Logger.logWarning("==> [$playerId] Player@${playerView.hashCode()} setup failed after time out.", "dm_android_sdk")
            return
        }
        val callback = attempt.callback
        val launcher = callback.launcher
        // These are the same reset values that onTimeOut uses when it gives up, so the next setup
        // starts from a zero count.
        launcher.timeOutPolicy.timeOutCount = 0
        launcher.timeOutPolicy.timeoutSeconds = 12
        callback.playerSetupListener.onPlayerSetupFailed(error)
    }

    override fun onPlayerSetupSuccess(player: PlayerView) {
        Logger.logVerbose("==> [$playerId] Setup OK: removing reference to Player@${playerView.hashCode()}")
        Logger.logVerbose("==> [$playerId] Cancelled Player@${playerView.hashCode()} time out countdown.")
        attempt.countdown?.let { countdown ->
            val timer = countdown.handler
            timer.removeCallbacks(countdown.runnable)
        }
        if (attempt.timedOut) {
            Logger.logWarning("==> [$playerId] Player@${playerView.hashCode()} setup success after time out.", "dm_android_sdk")
            return
        }

        val callback = attempt.callback
        // startTime is taken in startPlayerSetup before the PlayerView is created, so the duration
        // covers the whole attempt, and each retry has its own start time.
        val endTime = System.currentTimeMillis()
        val launcher = callback.launcher

        // Only the 5 most recent setup durations are kept
        val duration = endTime - callback.startTime
        // drop(size - 5) keeps the last five entries; for example, seven entries are trimmed to
        // five, then the add makes six, and the second trim cuts back to five.
        if (launcher.timeOutPolicy.durations.size > 5) {
            val dropped = launcher.timeOutPolicy.durations.drop(launcher.timeOutPolicy.durations.size - 5)
            launcher.timeOutPolicy.durations = dropped.toMutableList()
        }
        launcher.timeOutPolicy.durations.add(duration)
        if (launcher.timeOutPolicy.durations.size > 5) {
            val dropped = launcher.timeOutPolicy.durations.drop(launcher.timeOutPolicy.durations.size - 5)
            launcher.timeOutPolicy.durations = dropped.toMutableList()
        }
        launcher.timeOutPolicy.timeOutCount = 0
        launcher.timeOutPolicy.timeoutSeconds = 12
        callback.playerSetupListener.onPlayerSetupSuccess(player)
    }
}
