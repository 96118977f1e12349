/*
 * Takes the homeThisEvening component's ad-unit settings out of the app config and returns them
 * unchanged.
 */
package app.ads

import app.functions.BookmarkAction
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.ComponentAdUnit

class GetSlideshowAdUnitsUseCase : BookmarkAction<AppConfig, ComponentAdUnit> {

    override operator fun invoke(appConfig: AppConfig): ComponentAdUnit {
        return appConfig.adUnits.homeThisEvening
    }
}
