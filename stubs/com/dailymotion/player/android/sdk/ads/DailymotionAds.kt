// Stand-in for the Dailymotion player SDK's ads module, which is not rebuilt: never available.
package com.dailymotion.player.android.sdk.ads

object DailymotionAds {
    fun isAvailable(): Boolean = false
}
