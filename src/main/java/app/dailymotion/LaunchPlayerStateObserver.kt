/*
 * Runs observePlayerState while the view lifecycle is at least CREATED, cancelling on view
 * destruction and restarting on recreation.
 */
package app.dailymotion

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ldf.tele7.ui.feature.dailymotionplayer.DailymotionFragment

suspend fun LaunchPlayerStateObserver(lifecycle: DailymotionFragment) {
    lifecycle.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { lifecycle.observePlayerState() }
}
