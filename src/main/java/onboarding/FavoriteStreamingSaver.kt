/*
 * Saves the chosen streaming names through either the view model or its repository, shows a
 * message for some signing flows, then copies the stored list to the Batch profile and navigates
 * back. All steps run in order within one suspend call.
 */
package onboarding

import app.screen.MessageStateHolder
import com.batch.android.Batch
import com.ldf.tele7.domain.model.SigningFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class FavoriteStreamingSaver(
    private val viewModel: OnboardingViewModel,
    private val streamingNames: List<String>?
) { suspend fun invoke(scope: CoroutineScope) {
    val isCopy = viewModel.detailDispatch.invoke()
    // A null list is saved as an empty one.
    val names = streamingNames ?: emptyList()
    if (isCopy) {
        viewModel.saveFavoriteStreamings(names)
    } else {
        viewModel.streamingRepository.updateStreamingList(names)
    }
    when (viewModel.getSigningFlow()) {
        SigningFlow.CLASSIC_LOGIN,
        SigningFlow.CLASSIC_REGISTER,
        SigningFlow.GRID_LOGIN,
        SigningFlow.THEME_REGISTER,
        SigningFlow.STARTING_POINT_REGISTER -> {
            val message = viewModel.streamingMessage.invoke()
            viewModel.currentState().value = MessageStateHolder(message)
            // keep the message visible before profile attributes are synced
            delay(3000L)
        }
        else -> {}
    }
    // The profile gets the list read back after saving, not the names passed in.
    val savedNames = viewModel.getFavoriteStreamingNameList()
    val editor = Batch.Profile.editor()
    editor.removeAttribute("favorite_streaming")
    editor.addToArray("favorite_streaming", savedNames)
    editor.save()
    viewModel.navigateBack(false)
        } }
