package app.ads

import app.functions.BookmarkAction
import com.ldf.tele7.domain.model.appconfig.AppConfig

class ListingAdUnitsSecondaryGetter(
    private val getListingAdUnitsUseCase: GetListingAdUnitsUseCase
) : BookmarkAction<AppConfig, AdUnit> {

    /**
     * Returns the secondary listing ad unit from the configuration.
     */
    override operator fun invoke(appConfig: AppConfig): AdUnit {
        getListingAdUnitsUseCase.invoke(appConfig)
        return appConfig.adUnits.listing.secondary
    }
}
