/*
 * Maps a retry click action to a neutral error state that shows the no-result message and wraps
 * the action in a DialogButtonClickHandler for the button.
 */
package ui.retry

import app.animation.DialogButtonClickHandler
import app.resources.ResourcesProvider
import app.screen.ErrorUiState
import com.ldf.tele7.R

class RetryActionStateMapper (
    private val resourcesProvider: ResourcesProvider
): ((Unit) -> Unit) -> ErrorUiState {
    override fun invoke(clickAction: (Unit) -> Unit, ): ErrorUiState {
        return ErrorUiState.NeutralError(
            0,
            0,
            message = resourcesProvider.getString(R.string.error_no_result),
            callback = DialogButtonClickHandler(clickAction)
        )
    }
}
