package app.mapper

import app.resources.ResourcesProvider
import app.ui.button.ActionButtonUiModel
import com.ldf.tele7.R

/** An error row: the connection message and a retry button that runs the given action. */
class ErrorUiMapper(
    private val resourcesProvider: ResourcesProvider
) {

    fun toErrorUi(clickAction: () -> Any?): ActionButtonUiModel = ActionButtonUiModel(
        resourcesProvider.getString(R.string.error_internet),
        resourcesProvider.getString(R.string.retry)
    ) { clickAction() }
}
