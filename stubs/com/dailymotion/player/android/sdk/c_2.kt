// Stand-in for the Dailymotion player SDK: its environments; b is the default one.
package com.dailymotion.player.android.sdk

object c_2 {
    @JvmField
    val b = d_2("production")
}
