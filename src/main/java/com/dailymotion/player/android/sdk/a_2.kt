/*
 * A FrameLayout with a black background that holds nullable references to a player web view, an ad
 * container and cast controls, all of which start as null.
 */
package com.dailymotion.player.android.sdk

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.dailymotion.player.android.sdk.cast.controls.CastControlsView

internal class a_2(context: Context) : FrameLayout(context) {

    var playerWebView: com.dailymotion.player.android.sdk.webview.k_2? = null
    var adContainerView: AdContainerView? = null
    var castControlsView: CastControlsView? = null

    init {
        setBackgroundColor(Color.BLACK)
    }
}
