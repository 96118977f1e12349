/*
 * Returns the gallery screen's ad occurrence value, read from the app config after calling the
 * gallery ad-unit use case.
 */
package app.ads

import app.functions.BookmarkAction
import com.ldf.tele7.domain.model.appconfig.AppConfig

class GalleryAdUnitsSecondaryGetter(
    private val getGalleryAdUnitsUseCase: GetGalleryAdUnitsUseCase
) : BookmarkAction<AppConfig, Int> {

    override operator fun invoke(appConfig: AppConfig): Int {
        getGalleryAdUnitsUseCase.invoke(appConfig)
        return appConfig.adUnits.gallery.occurrence
    }
}
