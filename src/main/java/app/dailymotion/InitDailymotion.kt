/*
 * Carries the player view as a state event once creation succeeds.
 */
package app.dailymotion

import com.dailymotion.player.android.sdk.PlayerView

data class InitDailymotion(val playerView: PlayerView) : DailymotionEvent
