package app.ads

import app.functions.BookmarkAction
import com.ldf.tele7.domain.model.appconfig.AppConfig

/**
 * Selects the slideshow ad units from the app configuration.
 */
class GetSlideshowAdUnitsUseCase : BookmarkAction<AppConfig, SlideshowAdUnits> {

    override operator fun invoke(appConfig: AppConfig): SlideshowAdUnits {
        return appConfig.adUnits.slideshow
    }
}
