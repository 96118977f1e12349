package app.ads

import app.functions.BookmarkAction
import com.ldf.tele7.domain.model.appconfig.AppConfig

/**
 * Selects the listing ad units from the app configuration.
 */
class GetListingAdUnitsUseCase : BookmarkAction<AppConfig, ListingAdUnits> {

    override operator fun invoke(appConfig: AppConfig): ListingAdUnits {
        return appConfig.adUnits.listing
    }
}
