package app.ui.favouriteprograms

import resources.ResourcesProvider
import app.ui.button.ActionButtonUiModel

/**
 * Wraps the given click action with two fixed resource strings; the action is passed on unchanged.
 */
class FavouriteProgramsErrorUiMapper(
    private val resourcesProvider: ResourcesProvider
) : (() -> Unit) -> ActionButtonUiModel {

    override fun invoke(
        clickAction: () -> Unit
    ) = ActionButtonUiModel(
        resourcesProvider.getString(2131952635),
        resourcesProvider.getString(2131952501),
        clickAction
    )
}
