/*
 * Returns the listingCatalogs screen's ad occurrence value, read from the app config after calling
 * the listing ad-unit use case.
 */
package app.ads

import app.functions.BookmarkAction
import com.ldf.tele7.domain.model.appconfig.AppConfig

class ListingAdUnitsSecondaryGetter(
    private val getListingAdUnitsUseCase: GetListingAdUnitsUseCase
) : BookmarkAction<AppConfig, Int> {

    override operator fun invoke(appConfig: AppConfig): Int {
        getListingAdUnitsUseCase.invoke(appConfig)
        return appConfig.adUnits.listingCatalogs.occurrence
    }
}
