/*
 * Maps one catalog item of a program to a where-to-watch entry, or null when the catalog has no
 * name value. The entry uses the catalog logo resolved through the CDN use case and the platform
 * navigation style. Its color and label depend on whether the item has a URL: with a URL it gets
 * the OTT background color, a clickable label variant and that URL as its redirection target;
 * without one it gets the red color and the plain label. invoke only forwards to
 * mapCatalogWhereToWatchItem.
 */
package app.detail.program

import app.model.view.LocationProgram
import app.settings.BuildImageUrlWithCdnUseCase
import app.ui.NavigationStyle
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import detail.DetailProgramCatalogItem
import resources.ResourcesProvider

class DetailProgramCatalogWhereToWatchItemMapper(
    private val resourcesProvider: ResourcesProvider,
    private val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase
) : (AppConfig, DetailProgramCatalogItem, String, Int?) -> LocationProgram? {

    fun mapCatalogWhereToWatchItem(
        appConfig: AppConfig,
        detailProgramCatalogItem: DetailProgramCatalogItem,
        gender: String,
        yearOfProduction: Int?
    ): LocationProgram? {
        val url = detailProgramCatalogItem.url
        val catalog = detailProgramCatalogItem.catalog
        val channel = catalog.name
        // Null when the catalog has no name or its name has no value.
        return channel?.value?.let {
            LocationProgram(
                name = it,
                imageUrl = buildImageUrlWithCdnUseCase.resolveUrl(
                    appConfig = appConfig,
                    path = catalog.logoUrl
                ),
                watchShowColor = if (url != null) R.color.color_back_watchshow_ott else R.color.notification_red,
                watchShowType = NavigationStyle.PLATFORM,
                watchShowTypeText = resourcesProvider.getString(
                    if (detailProgramCatalogItem.isReplay == true) {
                        // Only a replay item whose catalog type value is exactly "BVOD" gets the
                        // replay label; a null type falls through to the OTT label. A replay item
                        // of another type therefore gets the same label as a non-replay item, for
                        // example a replay item of type "SVOD" with a URL picks the clickable OTT
                        // label.
                        if (catalog.type?.value == "BVOD")
                            if (url == null) R.string.detail_program_where_to_watch_replay_type else R.string.detail_program_where_to_watch_replay_type_clickable
                        else {
                            if (url == null) R.string.detail_program_where_to_watch_ott else R.string.detail_program_where_to_watch_ott_clickable
                        }
                    } else {
                        if (url == null) R.string.detail_program_where_to_watch_ott else R.string.detail_program_where_to_watch_ott_clickable
                    }
                ),
                redirectionUrl = url,
                gender = gender,
                yearOfProduction = yearOfProduction
            )
        }

    }

    override fun invoke(
        appConfig: AppConfig,
        detailProgramCatalogItem: DetailProgramCatalogItem,
        gender: String,
        yearOfProduction: Int?
    ): LocationProgram? {
        return mapCatalogWhereToWatchItem(appConfig, detailProgramCatalogItem, gender, yearOfProduction)
    }


}
