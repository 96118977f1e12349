/*
 * Takes the listingCatalogs screen's ad-unit settings out of the app config and returns them
 * unchanged.
 */
package app.ads

import app.functions.BookmarkAction
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.ScreenAdUnit

class GetListingAdUnitsUseCase : BookmarkAction<AppConfig, ScreenAdUnit> {

    override operator fun invoke(appConfig: AppConfig): ScreenAdUnit {
        return appConfig.adUnits.listingCatalogs
    }
}
