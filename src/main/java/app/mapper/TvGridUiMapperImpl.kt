package app.mapper

import android.content.Context
import app.ads.AdvertisingIdProvider
import app.ads.ConsentStringProvider
import app.resources.ResourcesProvider
import app.settings.BroadcastOnAirChecker
import app.settings.BuildImageUrlWithCdnUseCase
import app.settings.FrenchDateFormatter
import app.settings.ImageUrlBuilder
import app.tvgrid.TvGridViewModel
import app.tvgrid.viewitem.ErrorItem
import app.tvgrid.viewitem.FilterItem
import app.tvgrid2.BroadcastProgressUseCase
import app.tvgrid2.GetBroadcastForDateUseCase
import app.tvgrid2.TvGridAdUnitResolver
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.GridFilter
import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.UiBase
import state.NoAppConfig
import tvgrid.TvGridUiMapper
import tvgrid.TvGridAdsUiMapper
import tvgrid.TvGridBroadcastDescriptionMapper
import tvgrid.TvGridFilterListMapper
import tvgrid.TvGridFooterUiMapper
import util.date.DateUtils

/**
 * The TV grid's UI mapper (see [TvGridUiMapper]): the use cases that TvGridItemsBuilder reads to turn
 * the grid's state into the screen's rows.
 */
class TvGridUiMapperImpl(
    val resourcesProvider: ResourcesProvider,
    val context: Context,
    val timeFormatter: FrenchDateFormatter,
    val imageUrlBuilder: ImageUrlBuilder,
    val channelLogoBuilder: BuildImageUrlWithCdnUseCase,
    val currentBroadcastFinder: GetBroadcastForDateUseCase,
    val liveChecker: BroadcastOnAirChecker,
    val adPositionResolver: TvGridAdUnitResolver,
    val deviceInfoProvider: AdvertisingIdProvider,
    val adTargeting: ConsentStringProvider,
    val adItemFactory: TvGridAdsUiMapper,
    val broadcastLabelBuilder: TvGridBroadcastDescriptionMapper,
    val footerMapper: TvGridFooterUiMapper,
    val filterListMapper: TvGridFilterListMapper,
) : TvGridUiMapper {

    val progressCalculator = BroadcastProgressUseCase

    fun isLive(broadcast: TvGridBroadcast): Boolean =
        liveChecker(broadcast, DateUtils.getCurrentZonedLocaleDateTime())

    /**
     * The filter bar (TvGridFilterListMapper): the day's chip unless the grid shows now, then a chip a
     * grid filter of the config, checked as the config marks it, enabled for a signed-in user.
     */
    fun header(filters: List<GridFilter>, viewModel: TvGridViewModel, withDate: Boolean, signedIn: Boolean): FilterItem =
        filterListMapper(filters, viewModel.selectedGenders, viewModel.filterDate, viewModel, withDate, signedIn)

    /** A row with [message] and a retry button that runs [retry]. */
    fun retryItem(message: String, retry: () -> Unit, withCorners: Boolean): ErrorItem =
        ErrorItem(message, resourcesProvider.getString(R.string.retry), withCorners, retry)

    /** The grid's error state: its message and a retry row (a new load) in place of each list. */
    fun mapError(viewModel: TvGridViewModel, message: String): UiBase {
        val retry = listOf<Any>(retryItem(message, { viewModel.reload(true) }, true))
        return ErrorState(message, NoAppConfig(retry, retry))
    }

    companion object {
        const val NO_DATA_ERROR = "Aucune information disponible pour ce programme."
    }
}
