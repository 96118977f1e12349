/*
 * Handles the two event streams of the Dailymotion player screen. Kind 0 takes DailymotionEvent
 * values that place a ready PlayerView in the layout or toast an error. Any other kind takes
 * UiBase states that start player setup or drive the loading indicator. The spinner shows on
 * LoadingState and hides once a player view is inserted or an ErrorState arrives. A value of the
 * wrong type for the kind throws ClassCastException.
 */
package app.dailymotion

import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.descendants
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.dailymotion.player.android.sdk.PlayerView
import com.ldf.tele7.R
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.feature.dailymotionplayer.DailymotionFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PlayerEventCollector(val fragment: DailymotionFragment, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> when (val event = value as DailymotionEvent) {
                DailymotionEvent.none -> {
                    // no-op
                }
                is InitDailymotion -> {
                    val playerView = event.playerView
                    playerView.setBackgroundColor(playerView.resources.getColor(R.color.black, null))
                    val constraintLayout = fragment.binding.dailymotionContainer
                    val viewSequence = constraintLayout.descendants
                    // Any earlier PlayerView is removed first, so initialising again does not
                    // stack several players in the container.
                    viewSequence.filter { it is PlayerView }.forEach { constraintLayout.removeView(it) }
                    val viewGroup = fragment.binding.dailymotionContainer
                    // Computed after removal, the player goes just before the current last child,
                    // so that child stays drawn above it; with three children the index is 2, and
                    // in an empty container -1 appends.
                    val index = viewGroup.childCount - 1
                    // Zero width and height mean match-constraints, so the size comes from the
                    // dimension ratio while the view is pinned to all four parent edges (0 is the
                    // parent id).
                    val layoutParams = ConstraintLayout.LayoutParams(0, 0)
                    layoutParams.dimensionRatio = constraintLayout.resources.getString(R.string.ratio_16_9)
                    layoutParams.topToTop = 0
                    layoutParams.bottomToBottom = 0
                    layoutParams.startToStart = 0
                    layoutParams.endToEnd = 0
                    constraintLayout.addView(playerView, index, layoutParams)
                    fragment.playerView = playerView
                    fragment.binding.loading.isVisible = false
                }
                is Error -> {
                    // The toast is skipped when the fragment is detached and has no context.
                    val nonNullContext = fragment.context
                    if (nonNullContext != null) {
                        Toast.makeText(nonNullContext, event.message, Toast.LENGTH_SHORT).show()
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            else -> {
                val state = value as UiBase
                when {
                    state is DataWrapper<*> -> {
                        val viewModelValue = fragment.viewModel.value as DailymotionViewModel
                        // The context is taken before launching and throws if the fragment is no
                        // longer attached.
                        val requireContext = fragment.requireContext()
                        val uiData = state.data as DailymotionUIData
                        val videoId = uiData.videoId
                        val playerId = uiData.playerId
                        viewModelValue.viewModelScope.launch {
                            viewModelValue.initPlayer(requireContext, playerId, videoId)
                        }
                    }
                    state is ErrorState -> {
                        fragment.binding.loading.isVisible = false
                    }
                    state is LoadingState -> {
                        fragment.binding.loading.isVisible = true
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
