/*
 * A singleton that bridges the player's web view and the IMA SDK. initialize must run first: it
 * builds the ads loader around an ad container view. After that, ad-request events parsed from
 * player messages drive requestAds. When the loader yields an AdsManager, its errors and ad events
 * become ImaCallback calls, and the container's video view and controls are shown or hidden as ads
 * pause and resume content. The callbacks and a weak reference to the container are kept between
 * calls, and a new initialize releases the previous container first.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.media.MediaPlayer
import android.view.View
import android.webkit.WebView
import com.dailymotion.player.android.sdk.ads.AdLogger
import com.dailymotion.player.android.sdk.ads.utils.Keep
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.lang.ref.WeakReference

@Keep
object ImaManager {

    // AdsManager is initialized after receiving AdsManagerLoadedEvent.
    private lateinit var sdkFactory: ImaSdkFactory
    /**
     * Set when ads load and cleared when all ads complete.
     */
    private var adsManager: AdsManager? = null
    /**
     * Weak, so the singleton does not keep the view alive. Every use goes through get() and
     * tolerates null.
     */
    private var adContainerViewRef: WeakReference<AdContainerView> = WeakReference(null)
    private var callback: ImaCallback? = null
    private var playerStateCallback: PlayerStateCallback? = null
    private var playerActionCallback: PlayerActionCallback? = null
    private val jsonEncoder = JsonEncoder()
    private val eventFactory = EventFactory()
    /**
     * Set only by initialize, and only when the container has both an adapter and a context.
     * onPlayerEvent reads it and sdkFactory, so before that point a request throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adsLoader: AdsLoader

    /**
     * Feeds IMA's content progress provider. It returns VIDEO_TIME_NOT_READY when the container,
     * its video view or a positive duration is missing. For example, position 3000 with duration
     * 60000 gives an update of 3000 of 60000 ms.
     */
    private fun getVideoProgress(): VideoProgressUpdate {
        var adContainerView = adContainerViewRef.get()
        var video = adContainerView?.videoView ?: return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        val duration = video.duration.takeIf { it > 0 }?: return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        return VideoProgressUpdate(video.currentPosition.toLong(), duration.toLong())
    }

    private fun pauseContentForAds() {
        AdLogger.debug("pauseContentForAds")
        // The video view is made visible so the ad plays in it, and the player is then asked to
        // pause content.
        adContainerViewRef.get()?.videoView?.visibility = View.VISIBLE
        callback?.contentPauseRequested()
    }

    /**
     * Hides the video view and installs a completion listener that forwards content completion to
     * IMA. Only after that does it ask the player to resume.
     */
    private fun resumeContent() {
        AdLogger.debug("resumeContent")
        adContainerViewRef.get()?.let {
            it.videoView?.visibility = View.INVISIBLE
            it.videoView?.setOnCompletionListener { mediaPlayer -> notifyContentCompleted(it, mediaPlayer) }
        }
        callback?.contentResumeRequested()
    }

    /**
     * Tells every IMA callback registered on the adapter that content finished. It does nothing
     * when the container has no adapter.
     */
    private fun notifyContentCompleted(containerView: AdContainerView, videoView: MediaPlayer) {
        containerView.videoAdPlayerAdapter?.let {
            AdLogger.debug("notifyImaOnContentCompleted")
            it.callbacks.forEach {callback ->
                callback.onContentComplete()
            }
        }
    }

    /**
     * The previous container is released and the new one initialized first. The state and action
     * callbacks are stored before the early returns. If the adapter or context is missing, the
     * ImaCallback, factory and loader stay as they were.
     */
    fun initialize(adContainerView: AdContainerView, playerStateCallback: PlayerStateCallback, playerActionCallback: PlayerActionCallback, callback: ImaCallback) {
        adContainerViewRef.get()?.release()
        this.playerStateCallback = playerStateCallback
        this.playerActionCallback = playerActionCallback

        AdLogger.debug("initialize")
        adContainerView.initialize()

        val videoAdPlayerAdapter = adContainerView.videoAdPlayerAdapter ?: return
        val context = adContainerView.context ?: return

        this.callback = callback

        sdkFactory = ImaSdkFactory.getInstance()
        adContainerViewRef = WeakReference(adContainerView)
        // The container sends its progress reports through this same callback.
        adContainerViewRef.get()?.adCallback = callback

        // The display container wraps the adapter, so IMA drives ad playback through it.
        val adsDisplayContainer = ImaSdkFactory.createAdDisplayContainer(adContainerView, VideoAdPlayerWrapper(videoAdPlayerAdapter))
        val settings = sdkFactory.createImaSdkSettings()
        adsLoader = sdkFactory.createAdsLoader(context, settings, adsDisplayContainer)

        // Loader failures resume content so the player is not left paused, then the error is
        // reported as JSON.
        adsLoader.addAdErrorListener {
            AdLogger.error("AdsLoader Error: ${it.error.message}")
            resumeContent()
            callback.adsLoaderError(jsonEncoder.toJsonString(it.error))
        }

        adsLoader.addAdsLoadedListener { adsManagerLoadedEvent: AdsManagerLoadedEvent ->
            // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
            // events for ad playback and errors.
            val manager = adsManagerLoadedEvent.adsManager
            adsManager = manager
            adContainerViewRef.get()?.setAdsManager(manager)
            // An empty set turns off IMA's own UI elements, since the container's controls view is
            // used instead.
            val adsRenderingSettings = sdkFactory.createAdsRenderingSettings().apply {
                setUiElements(emptySet())
            }

            // When there is no state callback, both flags are false: a null fullscreen value does
            // not equal false.
            val isMuted = this@ImaManager.playerStateCallback?.isMuted == true
            val isNotInFullscreen = this@ImaManager.playerStateCallback?.isInFullscreen == false
            adContainerViewRef.get()?.apply {
                initializeControlsView(adsDisplayContainer, sdkFactory, this@ImaManager.playerActionCallback, isMuted, isNotInFullscreen)
                // The controls stay hidden until an ad starts.
                showControlsView(false)
            }

            // On a manager error the current ad break is discarded so playback can go on. The
            // error is reported through the same adsLoaderError callback as loader failures.
            manager.addAdErrorListener {
                AdLogger.error("adsManager Error: ${it.error.message}")
                val currentAd = manager.currentAd
                currentAd?.let {
                    AdLogger.debug("Discarding the current ad break with universal ad Ids: ${it.universalAdIds.contentToString()}")
                }
                manager.discardAdBreak()
                callback.adsLoaderError(jsonEncoder.toJsonString(it.error))
            }

            manager.addAdEventListener {
                when (it.type) {
                    // The manager is destroyed and dropped once all ads finish, so the next
                    // request gets a new manager from the loader.
                    AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                        manager.destroy()
                        adsManager = null
                        adContainerViewRef.get()?.showControlsView(false)
                        callback.allAdsCompleted()
                    }
                    AdEvent.AdEventType.CLICKED -> {
                        callback.adClicked()
                    }
                    AdEvent.AdEventType.COMPLETED -> {
                        adContainerViewRef.get()?.showControlsView(false)
                        callback.adComplete()
                    }
                    AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                        pauseContentForAds()
                    }
                    AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                        resumeContent()
                    }
                    AdEvent.AdEventType.FIRST_QUARTILE -> {
                        callback.adFirstQuartile()
                    }
                    AdEvent.AdEventType.LOADED -> {
                        // AdEventType.LOADED will be fired by the SDK when ads are ready in response to a request
                        manager.start()
                        // start is called before notifying, so playback begins as soon as the ads
                        // load.
                        callback.adsLoaded()
                    }
                    AdEvent.AdEventType.MIDPOINT -> {
                        callback.adMidPoint()
                    }
                    AdEvent.AdEventType.PAUSED -> {
                        callback.adPause()
                    }
                    AdEvent.AdEventType.RESUMED -> {
                        callback.adResume()
                    }
                    AdEvent.AdEventType.SKIPPED -> {
                        callback.adSkipped()
                    }
                    // This is the only place the controls are shown. The duration is reported
                    // before the ad itself.
                    AdEvent.AdEventType.STARTED -> {
                        adContainerViewRef.get()?.showControlsView(true)
                        callback.adDurationChange(jsonEncoder.toJsonString(it.ad.duration))
                        callback.adStarted(jsonEncoder.toJsonString(it.ad))
                    }
                    AdEvent.AdEventType.THIRD_QUARTILE -> {
                        callback.adThirdQuartile()
                    }
                    else -> {}
                }
            }
            // Initialize the AdsManager.
            manager.init(adsRenderingSettings)
        }
    }

    /**
     * Null or blank messages are ignored, and a message the factory cannot turn into an event
     * yields null and does nothing. Only AdRequestEvent has an effect: it builds a request for its
     * tag URL, with a progress provider backed by getVideoProgress, and hands it to the loader.
     * The loaded listener set up in initialize then takes over.
     */
    fun onPlayerEvent(webView: WebView, eventMessage: String?) {
        if (!eventMessage.isNullOrBlank()) {
            val event = eventFactory.createEvent(eventMessage)

            event?.let {
                AdLogger.debug("received event: $event")
            }
            when (event) {
                is AdRequestEvent -> {
                    val request = sdkFactory.createAdsRequest().apply {
                        setAdTagUrl(event.adTagUrl) // Specify the ad tag URL.
                        // Pass in a player time provider when requesting ads.
                        contentProgressProvider = ContentProgressProvider {
                            // Provide the player's current time to the ad SDK.
                            getVideoProgress()
                        }
                    }
                    adsLoader.requestAds(request)
                }
                is AdStoppedEvent -> {
                }
                null -> {}
            }
        }
    }

    /**
     * Read once per ads load to set the controls' initial mute and fullscreen state.
     */
    @Keep
    interface PlayerStateCallback {
        val isMuted: Boolean
        val isInFullscreen: Boolean
    }

    /**
     * Handed to the controls view when it is initialized.
     */
    @Keep
    interface PlayerActionCallback {
        fun mute()
        fun unMute()
    }
}
