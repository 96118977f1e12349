/*
 * Forwards each onPlayerStateReceived call unchanged to the wrapped PlayerStateCallback a, so that
 * callback can be used where m is expected.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

internal class f_2(@JvmField val a: PlayerView.PlayerStateCallback) :
    com.dailymotion.player.android.sdk.webview.m {
    override fun onPlayerStateReceived(playerView: PlayerView, playerState: PlayerEvent.PlayerState) {
        a.onPlayerStateReceived(playerView, playerState)
    }
}
