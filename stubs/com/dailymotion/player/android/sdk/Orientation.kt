// Stand-in for the Dailymotion player SDK: the screen orientation of the fullscreen player.
package com.dailymotion.player.android.sdk

enum class Orientation { Landscape, Portrait }
