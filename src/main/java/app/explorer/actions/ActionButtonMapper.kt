/*
 * Builds the error item shown with a retry button. Both labels come from string resources, and the
 * given action runs when the button is clicked.
 */
package app.explorer.actions

import app.resources.ResourcesProvider
import com.ldf.tele7.R
import explorer.viewitem.ErrorItem

class ActionButtonMapper(
    private val resourcesProvider: ResourcesProvider
) : (() -> Unit) -> ErrorItem {
    override fun invoke(clickAction: () -> Unit): ErrorItem {
        val label = resourcesProvider.getString(R.string.error_happened)
        val buttonLabel = resourcesProvider.getString(R.string.retry)

        return ErrorItem(label, buttonLabel, clickAction)
    }
}
