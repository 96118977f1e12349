/*
 * Receives IMA ad-player callbacks and ignores every one except progress. Each progress tick is
 * posted to the container's main-thread dispatcher. There it updates the controls' progress and
 * countdown text and sends the ad callback a JSON payload holding the current time in seconds.
 */
package com.dailymotion.player.android.sdk.ads.ima

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import org.json.JSONObject

class AdProgressCallback(private val containerView: AdContainerView) : VideoAdPlayer.VideoAdPlayerCallback {

    override fun onPlay(adMediaInfo: AdMediaInfo) {}
    override fun onPause(adMediaInfo: AdMediaInfo) {}
    override fun onResume(adMediaInfo: AdMediaInfo) {}
    override fun onEnded(adMediaInfo: AdMediaInfo) {}
    override fun onError(adMediaInfo: AdMediaInfo) {}
    override fun onBuffering(adMediaInfo: AdMediaInfo) {}
    override fun onVolumeChanged(adMediaInfo: AdMediaInfo, volume: Int) {}
    override fun onContentComplete() {}
    override fun onLoaded(adMediaInfo: AdMediaInfo) {}

    override fun onAdProgress(adMediaInfo: AdMediaInfo, videoProgressUpdate: VideoProgressUpdate) {
        containerView.mainThreadDispatcher.post {
            updateProgress(videoProgressUpdate, containerView)
        }
    }

    /**
     * A null update does nothing. The controls get the millisecond values cast to Int, while the
     * payload is in seconds: for example, 12500 ms is sent as currentTime 12.5.
     */
    private fun updateProgress(videoProgressUpdate: VideoProgressUpdate?, containerView: AdContainerView) {
        videoProgressUpdate?.let {
            val currentTime = it.currentTimeMs
            val duration = it.durationMs
            // Update the controls with the progress update
            containerView.controlsView?.updateProgressAndCountDownText(currentTime.toInt(), duration.toInt())
            val currentTimeInSeconds = currentTime.toDouble() / 1000f
            containerView.jsonEncoder.run {
                containerView.adCallback?.adProgress(getJsonString(JSONObject().apply {
                    put("currentTime", currentTimeInSeconds)
                }))
            }
        }
    }
}
