/*
 * Builds the UI data for an action button with a fixed label, an optional confirm sub-label and a
 * click handler.
 */
package app.profile3

import app.screen.ActionButtonUiData
import com.ldf.tele7.R
import resources.ResourcesProvider

class ActionButtonMapper(
    private val resourcesProvider: ResourcesProvider,
) : (Boolean, () -> Unit) -> ActionButtonUiData {
    /**
     * The sub-label is set only when saveLocally is true, otherwise it is null. The listener calls
     * clickAction again on every click.
     */
    fun createButton(
        clickAction: () -> Unit,
        saveLocally: Boolean,
    ) = ActionButtonUiData(
            text = resourcesProvider.getString(R.string.mainscreen_typing),
            subLabel = if (saveLocally) resourcesProvider.getString(R.string.confirm) else null,
            buttonBackground = null,
            onClickListener = {
                clickAction()
            },
        )

    /**
     * saveLocally comes before the click action. This order is fixed by the function type the
     * class implements.
     */
    override fun invoke(
        saveLocally: Boolean,
        clickAction: () -> Unit,
    ) = createButton(
        clickAction = clickAction,
        saveLocally = saveLocally,
    )
}
