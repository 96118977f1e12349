/*
 * Updates the container's controls with ad progress. The update runs at once when already on the
 * main thread, and is otherwise posted to the container's main-thread dispatcher.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.os.Looper

class ProgressUpdater(private val containerView: AdContainerView) {

    // Updates the controls directly on the main thread, otherwise posts the update to it
    fun updateProgress(currentTime: Int, duration: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            containerView.controlsView?.updateProgressAndCountDownText(currentTime, duration)
        } else {
            containerView.mainThreadDispatcher.post { updateControls(containerView, currentTime, duration) }
        }
    }

    companion object {
        /**
         * Does nothing when the container has no controls view.
         */
        fun updateControls(containerView: AdContainerView, currentTime: Int, duration: Int) {
            containerView.controlsView?.updateProgressAndCountDownText(currentTime, duration)
        }
    }
}
