/*
 * Turns player SDK callbacks into view model actions: a fullscreen request navigates through the
 * view model's navigator, and a player error is published as an Error state event.
 */
package app.dailymotion

import androidx.fragment.app.DialogFragment
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.ldf.tele7.R
import navigation.navigateWithDefaults

class DailymotionPlayerListener(val viewModel: DailymotionViewModel) : PlayerListener {
    override fun onFullscreenRequested(playerDialogFragment: DialogFragment) {
        viewModel.navigator.navigateWithDefaults(R.id.fullscreenDailymotionFragment)
    }

    override fun onPlayerError(playerView: PlayerView, error: PlayerError) {
        super.onPlayerError(playerView, error)
        // Error resolves to this package's event class, which shadows kotlin.Error here.
        viewModel.mutableStateEvents.value = Error(error.message)
    }
}
