/*
 * Returns the position set for the homeThisEvening ad unit, read from the app config after calling
 * the slideshow ad-unit use case.
 */
package app.ads

import app.functions.BookmarkAction
import com.ldf.tele7.domain.model.appconfig.AppConfig

class SlideshowAdUnitsGetter(
    private val getSlideshowAdUnitsUseCase: GetSlideshowAdUnitsUseCase
) : BookmarkAction<AppConfig, Int> {

    override operator fun invoke(appConfig: AppConfig): Int {
        getSlideshowAdUnitsUseCase.invoke(appConfig)
        return appConfig.adUnits.homeThisEvening.position
    }
}
