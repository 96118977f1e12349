/*
 * Collects stateEvents through PlayerEventCollector kind 0; suspends while the flow runs.
 */
package app.dailymotion

import com.ldf.tele7.ui.feature.dailymotionplayer.DailymotionFragment

suspend fun DailymotionFragment.observePlayerState() {
    viewModel.value.stateEvents.collect(PlayerEventCollector(this, 0))
}
