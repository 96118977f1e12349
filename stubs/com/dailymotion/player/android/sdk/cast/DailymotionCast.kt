// Stand-in for the Dailymotion player SDK's cast module, which is not rebuilt: never available.
package com.dailymotion.player.android.sdk.cast

object DailymotionCast {
    fun isAvailable(): Boolean = false
}
