/*
 * Bridges the Dailymotion SDK's setup callback into a suspended coroutine by resuming the held
 * continuation. A SuccessResult carries the PlayerView, and an ErrorResult carries error code 5.
 */
package app.dailymotion

import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import net.client.ErrorResult
import net.client.RepositoryResult
import net.client.SuccessResult

class PlayerSetupContinuation(val continuation: CancellableContinuation<RepositoryResult<PlayerView>>) : Dailymotion.PlayerSetupListener {
    override fun onPlayerSetupFailed(error: PlayerError) {
        // The isActive check skips a continuation already cancelled or resumed, since resuming
        // twice throws; the failure text joins code, title and message with " || ".
        if (continuation.isActive) {
            continuation.resume(ErrorResult(5, "${error.code} || ${error.title} || ${error.message}", null))
        }
    }

    override fun onPlayerSetupSuccess(player: PlayerView) {
        if (continuation.isActive) {
            continuation.resume(SuccessResult(player))
        }
    }
}
