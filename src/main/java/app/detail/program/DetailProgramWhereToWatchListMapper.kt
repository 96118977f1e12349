/*
 * Builds the where-to-watch section of a program page, showing up to four entries and a count
 * label for the rest. The section is null when the program has no broadcasts and no catalog items,
 * or when every entry is dropped while mapping.
 */
package app.detail.program

import app.model.view.WhereToWatchViewItem
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import detail.DetailProgram
import resources.ResourcesProvider

class DetailProgramWhereToWatchListMapper(
    private val resourcesProvider: ResourcesProvider,
    private val detailProgramWhereToWatchListViewItemMapper: DetailProgramWhereToWatchItemsMapper,
) : (AppConfig, DetailProgram) -> WhereToWatchViewItem? {

    fun mapWhereToWatchList(
        appConfig: AppConfig,
        detailProgram: DetailProgram
    ): WhereToWatchViewItem? {
        return when {
            detailProgram.broadcastList.isNotEmpty() || detailProgram.catalogList.isNotEmpty() -> {
                val whereToWatchItems = detailProgramWhereToWatchListViewItemMapper.mapWhereToWatchItems(appConfig, detailProgram)
                // The mapper can return an empty list even when the source lists are not empty,
                // because entries without a name are dropped.
                if (whereToWatchItems.isNotEmpty()) {
                    // four items are shown, the remaining ones are counted in the see-more label
                    val maxWithoutSeeMoreButton = whereToWatchItems.size - 4
                    WhereToWatchViewItem(
                        title = resourcesProvider.getString(R.string.detail_program_where_to_watch_title),
                        firstLocationProgram = whereToWatchItems.first(),
                        secondLocationProgram = whereToWatchItems.getOrNull(1),
                        thirdLocationProgram = whereToWatchItems.getOrNull(2),
                        fourthLocationProgram = whereToWatchItems.getOrNull(3),
                        countMoreLocation = if (whereToWatchItems.size > 4) {
                            // The count is passed twice: once to choose the plural form and once
                            // as the format argument, so 6 entries give the see-more label for 2.
                            resourcesProvider.getQuantityString(
                                R.plurals.detail_program_where_to_watch_see_more,
                                maxWithoutSeeMoreButton,
                                maxWithoutSeeMoreButton
                            )
                        } else null
                    )
                } else null
            }
            else -> null
        }
    }

    override fun invoke(appConfig: AppConfig, detailProgram: DetailProgram)
    = mapWhereToWatchList(appConfig, detailProgram)
}
