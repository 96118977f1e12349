/*
 * Collects every where-to-watch entry of a program into one list, broadcasts first, then catalog
 * items. Broadcasts come from the selector's selectFutureBroadcasts and catalog items from
 * invoking the injected catalog source on the program; each is mapped by its own mapper with the
 * same config, genre and production year. Entries a mapper returns as null are dropped, so the
 * list may be empty even when the program has broadcasts or catalog items. A new list is built per
 * call, and the caller relies on this order when picking the first four entries.
 */
package app.detail.program

import app.coroutines.FutureBroadcastsSelector
import app.detail.mapper.DetailProgramCurrentBroadcastsMapper
import app.model.view.LocationProgram
import com.ldf.tele7.domain.model.appconfig.AppConfig
import detail.DetailProgram

class DetailProgramWhereToWatchItemsMapper(
    private val detailProgramBroadcastWhereToWatchItemViewModelMapper: DetailProgramBroadcastWhereToWatchItemMapper,
    private val detailProgramCatalogWhereToWatchItemViewModelMapper: DetailProgramCatalogWhereToWatchItemMapper,
    private val getBroadcastListPresentAndFutureUseCase: FutureBroadcastsSelector,
    private val getCatalogItemsUseCase: DetailProgramCurrentBroadcastsMapper,
) : (AppConfig, DetailProgram) -> ArrayList<LocationProgram> {

    fun mapWhereToWatchItems(
        appConfig: AppConfig,
        detailProgram: DetailProgram
    ): ArrayList<LocationProgram> {
        // The program's genre is what gets passed to the mappers as gender.
        val gender = detailProgram.genre
        val yearOfProduction = detailProgram.yearOfProduction
        val locationProgramList = ArrayList<LocationProgram>()
        getBroadcastListPresentAndFutureUseCase.selectFutureBroadcasts(detailProgram).map { currentBroadcast ->
            detailProgramBroadcastWhereToWatchItemViewModelMapper.mapBroadcastWhereToWatchItem(
                appConfig = appConfig,
                detailProgramBroadcast = currentBroadcast,
                gender = gender,
                yearOfProduction = yearOfProduction
            )
        }.mapNotNull { it }
            .let { locationProgramList.addAll(it) }

        // Catalog entries are appended after all broadcast entries, so broadcasts always come
        // first in the list.
        getCatalogItemsUseCase(detailProgram).map { currentCatalog ->
            detailProgramCatalogWhereToWatchItemViewModelMapper.mapCatalogWhereToWatchItem(
                appConfig,
                currentCatalog,
                gender,
                yearOfProduction
            )
        }
            .mapNotNull { it }
            .let { locationProgramList.addAll(it) }

        return locationProgramList
    }

    override fun invoke(
        appConfig: AppConfig,
        detailProgram: DetailProgram
    ) = mapWhereToWatchItems(appConfig, detailProgram)
}
