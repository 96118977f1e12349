package app.explorer.actions

import app.resources.ResourcesProvider
import explorer.viewitem.ErrorItem

class ActionButtonMapper(
    private val resourcesProvider: ResourcesProvider
) : (() -> Unit) -> ErrorItem {
    override fun invoke(clickAction: () -> Unit): ErrorItem {
        // Uses the same string resource as the explorer error message for the label.
        val label = resourcesProvider.getString(2131952635)
        val url = resourcesProvider.getString(2131952501)

        val retryButton = ErrorItem(label, url, clickAction)
        return retryButton
    }
}
