/*
 * Builds the promo call-to-action as an ErrorItem whose title and learn-more label come from
 * resources, wrapping the given ClickAction.
 */
package app.promo

import action.BookmarkAction
import action.ClickAction
import explorer.viewitem.ErrorItem
import resources.ResourcesProvider

class PromoActionFactory(private val resourcesProvider: ResourcesProvider) : BookmarkAction {

    fun createAction(clickAction: ClickAction): ErrorItem {
        val title = resourcesProvider.getString(R.string.free_program_content_action_title)
        val label = resourcesProvider.getString(R.string.button_explorer_learn_more)

        return ErrorItem(title, label, clickAction)
    }

    /**
     * Casts the argument to ClickAction, so an argument of any other type throws.
     */
    override fun invoke(clickAction: Any?): Any? {
        return createAction(clickAction as ClickAction)
    }
}
