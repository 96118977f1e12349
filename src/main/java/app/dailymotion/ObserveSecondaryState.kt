/*
 * Collects uiEvents through PlayerEventCollector kind 1, which handles UiBase states.
 */
package app.dailymotion

import com.ldf.tele7.ui.feature.dailymotionplayer.DailymotionFragment

suspend fun DailymotionFragment.observeSecondaryState() {
    viewModel.value.uiEvents.collect(PlayerEventCollector(this, 1))
}
