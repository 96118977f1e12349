/*
 * Maps one broadcast of a program to a where-to-watch entry, or null when the broadcast's channel
 * has no name. The class is itself a four-argument function whose invoke only forwards to
 * mapBroadcastWhereToWatchItem, so callers can use either form. The entry gets the channel logo
 * path resolved through the CDN use case, the TV navigation style, a fixed red color and a label
 * built from the formatted airing date. It never carries a redirection URL, so the entry opens no
 * link.
 */
package app.detail.program

import app.model.view.LocationProgram
import app.settings.BuildImageUrlWithCdnUseCase
import app.ui.NavigationStyle
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import detail.DetailProgramBroadcast
import java.time.format.DateTimeFormatter
import resources.ResourcesProvider

class DetailProgramBroadcastWhereToWatchItemMapper(
    private val resourcesProvider: ResourcesProvider,
    private val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    private val detailProgramDateFormatted: DateTimeFormatter
) : (AppConfig, DetailProgramBroadcast, String, Int?) -> LocationProgram? {

    fun mapBroadcastWhereToWatchItem(
        appConfig: AppConfig,
        detailProgramBroadcast: DetailProgramBroadcast,
        gender: String,
        yearOfProduction: Int?
    ): LocationProgram? {
        val channel = detailProgramBroadcast.channel
        // A null channel name makes the whole result null; the caller drops such entries with
        // mapNotNull.
        return channel.name?.let {
            LocationProgram(
                name = it,
                imageUrl = buildImageUrlWithCdnUseCase.resolveUrl(
                    appConfig = appConfig,
                    path = channel.logodSTD
                ),
                watchShowColor = R.color.notification_red,
                watchShowType = NavigationStyle.TV,
                watchShowTypeText = resourcesProvider.getString(
                    R.string.detail_program_where_to_watch_linear_replay,
                    *arrayOf(detailProgramBroadcast.airingDate.format(detailProgramDateFormatted))
                ),
                redirectionUrl = null,
                gender = gender,
                yearOfProduction = yearOfProduction
            )
        }
    }

    override fun invoke(
        appConfig: AppConfig,
        detailProgramBroadcast: DetailProgramBroadcast,
        gender: String,
        yearOfProduction: Int?
    ) = mapBroadcastWhereToWatchItem(appConfig, detailProgramBroadcast, gender, yearOfProduction)

}
