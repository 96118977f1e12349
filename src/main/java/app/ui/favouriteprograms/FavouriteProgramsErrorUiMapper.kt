/*
 * Builds the retry button model shown when favourite programs fail to load, pairing the error and
 * retry texts with the caller's click action.
 */
package app.ui.favouriteprograms

import com.ldf.tele7.R
import resources.ResourcesProvider
import app.ui.button.ActionButtonUiModel

class FavouriteProgramsErrorUiMapper(
    private val resourcesProvider: ResourcesProvider
) : (() -> Unit) -> ActionButtonUiModel {

    override fun invoke(
        clickAction: () -> Unit
    ) = ActionButtonUiModel(
        resourcesProvider.getString(R.string.error_happened),
        resourcesProvider.getString(R.string.retry),
        clickAction
    )
}
