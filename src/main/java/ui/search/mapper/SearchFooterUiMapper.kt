/*
 * Builds the footer item shown under search results. Its title and description are string
 * resources resolved through resourcesProvider, and its click runs the action the caller passes
 * in.
 */
package ui.search.mapper

import app.resources.ResourcesProvider
import app.ui.common.SearchFooterItem
import com.ldf.tele7.R

class SearchFooterUiMapper(private val resourcesProvider: ResourcesProvider) :
    (() -> Unit) -> SearchFooterItem {
    override operator fun invoke(clickAction: () -> Unit): SearchFooterItem = map(clickAction)

    fun map(clickAction: () -> Unit) = SearchFooterItem(
        title = resourcesProvider.getString(R.string.an_error_occurred),
        description = resourcesProvider.getString(R.string.more_results_description),
        onClick = clickAction
    )

}
