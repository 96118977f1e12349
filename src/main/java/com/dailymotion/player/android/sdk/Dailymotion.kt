package com.dailymotion.player.android.sdk

import android.content.Context
import android.webkit.WebView
import com.dailymotion.player.android.sdk.ads.DailymotionAds
import com.dailymotion.player.android.sdk.cast.DailymotionCast
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.webview.error.PlayerError

@com.dailymotion.player.android.sdk.utils.e_2
object Dailymotion {
    internal var watcherList: MutableList<Any> =
        mutableListOf()
    private val timeOutPolicy: com.dailymotion.player.android.sdk.timeout.b_2 =
        com.dailymotion.player.android.sdk.timeout.a_2()
    /**
     * Shares the one timeout policy instance; the cast requires it to stay an a_2.
     */
    private val playerViewFactory =
        k_2(timeOutPolicy as com.dailymotion.player.android.sdk.timeout.a_2)

    init {
        // Runs on first access of this object and turns off WebView remote debugging for the whole
        // process.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * Method used to initialize the player.
     *
     * @param playerId The id of the player to create
     * @param playerParameters A [PlayerParameters] object allowing to enter some parameters during
     * the initialization of the player. See [PlayerParameters]
     * @param playerSetupListener Notified when the setup of the player succeeds or fails
     */
    fun createPlayer(
        context: Context,
        playerId: String,
        videoId: String? = null,
        playlistId: String? = null,
        playerParameters: PlayerParameters = PlayerParameters(),
        playerListener: PlayerListener? = null,
        videoListener: VideoListener? = null,
        adListener: AdListener? = null,
        playerSetupListener: PlayerSetupListener
    ) {
        // The outcome arrives only through playerSetupListener; nothing is returned here.
        playerViewFactory.a(
            context,
            playerId,
            videoId,
            playlistId,
            playerParameters,
            playerListener,
            videoListener,
            adListener,
            playerSetupListener
        )
    }

    /**
     * Check if [DailymotionAds] is available in the app.
     */
    fun isAdsSdkAvailable(): Boolean {
        // NoClassDefFoundError means the ads module is absent at runtime; log a warning and report
        // false instead of crashing.
        return try {
            DailymotionAds.isAvailable()
        } catch (ncdfe: NoClassDefFoundError) {
            e_2.a(
                "Missing Dailymotion Ads sdk dependency! Please be sure to include it "
                        + "before invoking any method related to ads.", "dm_android_sdk"
            )
            false
        }
    }

    /**
     * Check if [DailymotionCast] is available in the app.
     */
    fun isCastSdkAvailable(): Boolean {
        // Same guard as the ads check: a missing cast module yields false rather than a crash.
        return try {
            DailymotionCast.isAvailable()
        } catch (ncdfe: NoClassDefFoundError) {
            e_2.a(
                "Missing Dailymotion Cast sdk dependency! Please be sure to include it "
                        + "before invoking any method related to cast.", "dm_android_sdk"
            )
            false
        }
    }

    /**
     * Replaces the whole set; calling with no arguments leaves it empty, which silences both
     * warnings and errors.
     */
    fun setLogLevel(vararg levelArgs: LogLevel) {
        e_2.a.run {
            clear()
            addAll(levelArgs.toSet())
        }
    }

    fun version() = "2.0.0 (47)"

    @com.dailymotion.player.android.sdk.utils.e_2
    interface PlayerSetupListener {
        fun onPlayerSetupFailed(error: PlayerError)
        fun onPlayerSetupSuccess(player: PlayerView)
    }
}
