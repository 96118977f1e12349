/*
 * Loads a player page into a PlayerView. It swaps the view's tracker for a new one whose events
 * are collected on a background coroutine, and records the player and video ids on the view. When
 * the ads SDK is present it fetches the player configuration off the calling thread. It then
 * builds the player URL from the ids and PlayerParameters, creates a WebView and passes it the
 * URL, the configuration (null otherwise), a PlayerSetupTracker and the listeners.
 */
package com.dailymotion.player.android.sdk

import android.net.Uri
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.tracker.PlayerTracker
import com.dailymotion.player.android.sdk.tracker.TrackerEventHandler
import com.dailymotion.player.android.sdk.tracker.TrackerEventSender
import com.dailymotion.player.android.sdk.tracker.TrackerWatcher
import com.dailymotion.player.android.sdk.utils.ConfigRequest
import com.dailymotion.player.android.sdk.utils.PlayerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Internal class that sets up the tracker of a [PlayerView], fetches the Player
 * configuration when the ads SDK is available, then builds the player URL and
 * loads it in a newly created WebView.
 *
 * This class should not be used directly.
 */
internal class PlayerLoader(
    private val view: PlayerView,
    private val playerId: String,
    private val videoId: String?,
    private val debugTag: String,
    private val playlist: String?,
    private val playerParameters: PlayerParameters,
    private val playerListener: PlayerListener?,
    private val videoListener: VideoListener?,
    private val adListener: AdListener?,
    private val setupListener: Dailymotion.PlayerSetupListener?
) {

    /**
     * Suspends only while the configuration request runs on Dispatchers.IO. The event collection
     * coroutine is launched in its own scope, so cancelling the caller does not stop it.
     */
    suspend fun load() {
        // Clear the watchers of the previous tracker
        this.view.tracker?.watchers?.clear()

        // Instantiate Tracker
        val tracker = PlayerTracker(
            this.view.context.applicationContext,
            this.view.hashCode().toString(),
            this.playerId,
            this.videoId
        )
        // Only the number of entries in Dailymotion.watcherList matters, not their values; for
        // example, three entries add three fresh TrackerWatcher instances.
        Dailymotion.watcherList.forEach { _ ->
            tracker.watchers.add(TrackerWatcher())
        }
        // The sender takes its context and ids from the tracker itself, so sent events carry the
        // same view, player and video ids.
        val eventHandler = TrackerEventHandler(
            TrackerEventSender(tracker.context, tracker.playerViewId, tracker.playerId, tracker.videoId)
        )
        // Tracker events are handled in the background
        CoroutineScope(Dispatchers.IO).launch {
            tracker.collectEvents(eventHandler)
        }
        // The view's previous tracker, whose watchers were cleared above, is replaced only after
        // collection for the new one has been launched.
        this.view.tracker = tracker
        this.view.playerId = this.playerId
        this.view.videoId = this.videoId

        // Retrieve Player configuration
        var config: PlayerConfig? = null
        // When the ads SDK is absent, no request is made and loadPlayer receives a null config.
        if (Dailymotion.isAdsSdkAvailable()) {
            Logger.logVerbose("[$debugTag] Requesting Player configuration ...")
            val configRequest = ConfigRequest(this.playerId, listOf("enable_ads_controls"))
            // withContext runs the request on the IO pool and resumes here with its result.
            config = withContext(Dispatchers.IO) { configRequest.execute() }
            Logger.logVerbose("[$debugTag] Requested Player configuration? $config")
        }

        // The path is the environment base URL followed by /player/<playerId>.html. Parameters are
        // appended in the order below, and video and playlist are added only when they are
        // non-null.
        val url = Uri.parse("${this.playerParameters.envUrl.baseUrl}/player/${this.playerId}.html")
            .buildUpon().apply {
                if (this@PlayerLoader.videoId != null) {
                    appendQueryParameter("video", this@PlayerLoader.videoId)
                }
                if (this@PlayerLoader.playlist != null) {
                    appendQueryParameter("playlist", this@PlayerLoader.playlist)
                }
                appendQueryParameter("startTime", this@PlayerLoader.playerParameters.startTime.toString())
                appendQueryParameter("loop", this@PlayerLoader.playerParameters.loop.toString())
                appendQueryParameter("scaleMode", this@PlayerLoader.playerParameters.scaleMode.stringValue)
                appendQueryParameter("mute", this@PlayerLoader.playerParameters.mute.toString())
                val customConfig = this@PlayerLoader.playerParameters.customConfig
                // Each entry becomes a parameter named customConfig[key]; for example, key foo
                // with value bar is sent as customConfig[foo]=bar, with the key and value
                // URL-encoded by Uri.Builder.
                customConfig?.forEach { (key, value) ->
                    val customConfigKey = "customConfig[$key]"
                    appendQueryParameter(customConfigKey, value)
                }
                // These entries are appended last under their own names. appendQueryParameter adds
                // rather than replaces, so a key such as mute yields a second mute parameter.
                this@PlayerLoader.playerParameters.queryStringParameterMap.forEach { (key, value) ->
                    appendQueryParameter(key, value)
                }
            }.build().toString()

        Logger.logVerbose("[$debugTag] Creating WebView ...")
        val webView = this.view.webViewFactory.create(
            context = this.view.context,
            playerParameters = this.playerParameters,
            debugTag = this.debugTag
        )
        Logger.logVerbose("[$debugTag] Created WebView")

        // Reset the WebView ready flag before loading the player
        this.view.isPlayerWebViewReady.set(false)
        Logger.logVerbose("[$debugTag] Initializing JS Player ...")

        val playerSetupTracker = PlayerSetupTracker(
            this.view,
            this.debugTag,
            this.playerParameters,
            webView,
            tracker,
            this.setupListener
        )
        // The WebView is created and the ready flag is reset before this call, so the setup
        // tracker and listeners are attached to a fresh, not-ready player.
        webView.loadPlayer(
            config,
            url,
            this.view,
            playerSetupTracker,
            this.playerListener,
            this.videoListener,
            this.adListener
        )
    }
}
