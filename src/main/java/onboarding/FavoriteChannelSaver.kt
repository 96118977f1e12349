/*
 * Reads the current favourite channel names from the view model and writes them to the Batch
 * profile's favorite_channel array, clearing the old attribute first.
 */
package onboarding

import com.batch.android.Batch
import kotlinx.coroutines.CoroutineScope

internal class FavoriteChannelSaver(
    private val viewModel: OnboardingViewModel
) { suspend fun invoke(scope: CoroutineScope) {
    val names = viewModel.getCurrentChannelFavoriteListNameUseCase()
    val editor = Batch.Profile.editor()
    editor.removeAttribute("favorite_channel")
    editor.addToArray("favorite_channel", names)
    editor.save()
        } }
