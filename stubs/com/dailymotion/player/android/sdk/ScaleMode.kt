// Stand-in for the Dailymotion player SDK: how the video fills the player.
package com.dailymotion.player.android.sdk

enum class ScaleMode { Fit, Fill }
