// Stand-in for the legacy Dailymotion player SDK (not served by Maven Central): a web view that
// loads and plays nothing and sends no events.
package com.dailymotion.android.player.sdk

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.dailymotion.android.player.sdk.events.PlayerEvent

class PlayerWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    private var eventListener: ((PlayerEvent) -> Unit)? = null

    fun setEventListener(listener: (PlayerEvent) -> Unit) {
        eventListener = listener
    }

    @Suppress("UNUSED_PARAMETER")
    fun load(params: Map<String, Any?>) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun showControls(visible: Boolean) {
    }

    fun release() {
        eventListener = null
    }
}
