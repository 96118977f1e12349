// Stand-in for the Dailymotion player SDK: an error of the player, as its callbacks report it.
package com.dailymotion.player.android.sdk.webview.error

class PlayerError(val code: String, val title: String, val message: String)
