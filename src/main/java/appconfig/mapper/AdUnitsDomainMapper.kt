/*
 * Converts the network ad-unit configuration into the domain AdUnits by handing each slot to one
 * of two injected sub-mappers and keeps no other state. The four screen-level slots
 * (listingCatalogs, grid, gallery, listingWatch) go through the screen mapper. homeThisEvening
 * alone goes through ComponentAdUnitDomainMapper.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.AdUnits
import com.ldf.tele7.network.model.appconfig.AdUnitsServer

class AdUnitsDomainMapper(
    private val screenAdUnitDomainMapper: ScreenAdUnitMapper,
    private val componentAdUnitDomainMapper: ComponentAdUnitDomainMapper,
) :
    (AdUnitsServer) -> AdUnits {

    override fun invoke(input: AdUnitsServer): AdUnits {
        return mapAdUnits(input)
    }

    fun mapAdUnits(adUnitsServer: AdUnitsServer): AdUnits {
        return AdUnits(
            listingCatalogs = screenAdUnitDomainMapper(
                adUnitsServer.listingCatalogs
            ),
            grid = screenAdUnitDomainMapper(
                adUnitsServer.grid
            ),
            gallery = screenAdUnitDomainMapper(
                adUnitsServer.gallery
            ),
            homeThisEvening = componentAdUnitDomainMapper.invoke(
                adUnitsServer.homeThisEvening
            ),
            listingWatch = screenAdUnitDomainMapper(
                adUnitsServer.listingWatch
            )
        )
    }
}
