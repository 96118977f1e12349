package app.ads

import app.functions.BookmarkAction
import com.ldf.tele7.domain.model.appconfig.AppConfig

/**
 * Selects the gallery ad units from the app configuration.
 */
class GetGalleryAdUnitsUseCase : BookmarkAction<AppConfig, GalleryAdUnits> {

    override operator fun invoke(appConfig: AppConfig): GalleryAdUnits {
        return appConfig.adUnits.gallery
    }
}
