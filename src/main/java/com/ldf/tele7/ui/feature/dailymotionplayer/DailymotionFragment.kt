package com.ldf.tele7.ui.feature.dailymotionplayer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dailymotion.DailymotionViewModel
import app.dailymotion.LaunchPlayerStateObserver
import app.dailymotion.lifecycle
import app.ui.binding.FragmentPlayerDailymotionBinding
import com.dailymotion.player.android.sdk.PlayerView
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import kotlinx.coroutines.launch

/**
 * The video player screen: the player for the video and player ids of its arguments, 16:9 in
 * the container once the player is set up, the spinner until then.
 */
class DailymotionFragment : BaseBindingFragment<FragmentPlayerDailymotionBinding>(
    FragmentPlayerDailymotionBinding::bind,
    R.layout.fragment_player_dailymotion
) {
    val viewModel: Lazy<DailymotionViewModel> = viewModels()

    /** The player added to the container, once set up. */
    var playerView: PlayerView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player's events and the screen's states are observed for as long as the view lives.
        lifecycleScope.launch { LaunchPlayerStateObserver(this@DailymotionFragment) }
        lifecycleScope.launch { lifecycle(this@DailymotionFragment) }
    }
}
