/*
 * Plays ad media in a VideoView and relays its lifecycle to the registered IMA
 * VideoAdPlayerCallbacks. playAd sets the URI and installs the prepared, error and completion
 * listeners, which delegate to the companion handlers. onPrepared stores the MediaPlayer and
 * duration, restores savedPosition, applies the muted volume, starts playback, starts a periodic
 * AdProgressTask and then fires adStartCallback. The completion and error handlers report onEnded
 * or onError for currentAdMediaInfo to every callback. Until playAd runs, the completion listener
 * set in init reports onContentComplete instead.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.widget.VideoView
import com.dailymotion.player.android.sdk.ads.AdLogger
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import compat.MediaPlayerApi26Helper
import java.util.Timer

/**
 * Plays IMA ad media in a [VideoView] and forwards playback events to the registered IMA callbacks.
 */
class ImaVideoAdPlayer(
    val videoView: VideoView?,
    val audioManager: AudioManager?,
) {
    var mediaPlayer: MediaPlayer? = null
    var currentAdMediaInfo: AdMediaInfo? = null
    /**
     * Every handler walks this whole list in insertion order.
     */
    val callbacks = java.util.ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()
    var progressTimer: Timer? = null
    var eventListener: AdEventListener2? = null
    var adStartCallback: AdStartCallback? = null
    /**
     * Milliseconds taken from MediaPlayer.duration in onPrepared; it stays 0 until then, so
     * videoProgress reports a zero duration before preparation.
     */
    var duration = 0
    /**
     * Resume offset in milliseconds; onPrepared seeks here only when it is above 0, and onAdEnded
     * resets it to 0.
     */
    var savedPosition: Int = 0

    var progressListener: AdProgressListener? = null

    init {
        videoView?.setOnCompletionListener { mediaPlayer ->
            notifyContentCompleted(this, mediaPlayer)
        }
    }

    val videoProgress: VideoProgressUpdate
        get() {
            // With no view, progress is reported as 0 of 0.
            val ref = videoView ?: return VideoProgressUpdate(0, 0)
            return VideoProgressUpdate(
                try {
                    ref.currentPosition.toLong()
                } catch (e: IllegalStateException) {
                    duration.toLong()
                },
                duration.toLong(),
            )
        }

    private fun startAdTracking() {
        AdLogger.log("startAdTracking")
        // The null check keeps repeated prepares from starting a second timer; the task first runs
        // after 100 ms, then every 250 ms.
        if (progressTimer == null) {
            progressTimer = Timer()
            progressTimer!!.schedule(
                AdProgressTask(this),
                100,
                250,
            )
        }
    }

    fun playAd(adMediaInfo: AdMediaInfo?) {
        if (adMediaInfo == null) return
        val ref = videoView ?: return
        AdLogger.log("playAd: ${adMediaInfo.url}")

        ref.setVideoURI(Uri.parse(adMediaInfo.url))
        ref.setOnPreparedListener { mediaPlayer ->
            onPrepared(this, mediaPlayer)
        }
        ref.setOnErrorListener { mp, what, extra ->
            onAdError(this, mp, what, extra)
        }
        // This replaces the listener set in init, so completion now reports the ad's end instead
        // of content completion.
        ref.setOnCompletionListener { mediaPlayer ->
            onAdEnded(this, mediaPlayer)
        }
    }

    /**
     * onPrepared reads this to choose volume 0 or 1.
     */
    var muted = false

    companion object {

        @JvmStatic
        fun onPrepared(instance: ImaVideoAdPlayer, mediaPlayer: MediaPlayer) {
            instance.mediaPlayer = mediaPlayer
            instance.duration = mediaPlayer.duration

            // The progress listener gets the saved offset and duration before the seek, e.g. 5000
            // of 30000.
            if (instance.savedPosition > 0) {
                instance.progressListener?.updateProgress(
                    instance.savedPosition,
                    instance.videoProgress.durationMs.toInt()
                )

                // On API 26 and later the seek goes through the helper; older versions use
                // seekTo(int).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    MediaPlayerApi26Helper.seekTo(mediaPlayer, instance.savedPosition)
                } else {
                    mediaPlayer.seekTo(instance.savedPosition)
                }
            }

            // The volume is set on the player just stored, so the muted state is applied to each
            // prepared player.
            if (instance.muted) {
                instance.mediaPlayer?.setVolume(0f, 0f)
                instance.muted = true
            } else {
                instance.mediaPlayer?.setVolume(1f, 1f)
                instance.muted = false
            }

            // Playback starts before tracking begins and before adStartCallback fires.
            mediaPlayer.start()
            instance.startAdTracking()
            instance.adStartCallback?.onAdStarted()

        }

        @JvmStatic
        fun onAdEnded(instance: ImaVideoAdPlayer, mediaPlayer: MediaPlayer) {
            instance.savedPosition = 0
            AdLogger.log("notifyImaSdkAboutAdEnded")
            instance.savedPosition = 0
            val adMediaInfo = instance.currentAdMediaInfo

            // When currentAdMediaInfo is null, no callback is told.
            if (adMediaInfo != null) {
                for (callbackInfo in instance.callbacks) {
                    callbackInfo.onEnded(adMediaInfo)
                }
            }
        }

        @JvmStatic
        fun onAdError(instance: ImaVideoAdPlayer, mp: MediaPlayer, what: Int, extra: Int): Boolean {
            AdLogger.log("notifyImaSdkAboutAdError")
            // Only these two codes get an error log; any other code still reaches the callbacks.
            when (what) {
                MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> {
                    AdLogger.logError(AdLogger, "imaError: notifyImaSdkAboutAdError: MEDIA_ERROR_UNSUPPORTED")
                }

                MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
                    AdLogger.logError(AdLogger, "imaError: notifyImaSdkAboutAdError: MEDIA_ERROR_TIMED_OUT")
                }
            }
            val adMediaInfo = instance.currentAdMediaInfo

            if (adMediaInfo != null) {
                for (callbackInfo in instance.callbacks) {
                    callbackInfo.onError(adMediaInfo)
                }
            }
            // Returning true tells VideoView the error is handled, so it shows no error dialog of
            // its own.
            return true
        }

        @JvmStatic
        fun notifyContentCompleted(instance: ImaVideoAdPlayer, mediaPlayer: MediaPlayer?) {
            AdLogger.log("notifyImaOnContentCompleted")

            // Unlike the ad handlers, this does not depend on currentAdMediaInfo.
            for (callback in instance.callbacks) {
                callback.onContentComplete()
            }
        }

    }
}
