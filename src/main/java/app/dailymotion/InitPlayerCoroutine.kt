/*
 * Builds a player for the given ids with fixed ad and playback parameters. It then waits for the
 * player's setup callback through a cancellable continuation. The outcome goes to one of two
 * flows: a failure becomes an ErrorState on uiEvents, and a success becomes an InitDailymotion
 * event on stateEvents.
 */
package app.dailymotion

import android.content.Context
import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.PlayerParameters
import com.dailymotion.player.android.sdk.PlayerView
import com.ldf.tele7.ui.ErrorState
import net.client.ErrorResult
import net.client.RepositoryResult
import net.client.SuccessResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

// Creates the player and suspends until the setup callback delivers the result.
suspend fun DailymotionViewModel.initPlayer(context: Context, videoId: String, playerId: String) {
    val result = suspendCancellableCoroutine { cont: CancellableContinuation<RepositoryResult<PlayerView>> ->
        val adParams = mapOf(
            "dynamiciu" to "/00000000/sampleapp.app/contenus/video",
            "keyvalues" to "",
            "otherparams" to "ad_rule=0&vpmute=1&plcmt=1"
        )
        // Sets audio on, playback from the start, no looping, and the advertising id not allowed.
        val playerParams = PlayerParameters(customConfig = adParams, mute = false, startTime = 0L, loop = false, allowAAID = false)
        Dailymotion.createPlayer(
            context,
            videoId,
            playerId,
            null,
            playerParams,
            playerListener,
            videoListener,
            null,
            PlayerSetupContinuation(cont)
        )
    }
    when (result) {
        is ErrorResult -> {
            // A null reason becomes an empty message before it reaches ErrorState.
            mutableUiEvents.value = ErrorState(result.reason.orEmpty(), null)
        }
        is SuccessResult -> {
            mutableStateEvents.value = InitDailymotion(result.value)
        }
    }
}
