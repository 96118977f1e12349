package app.ads

import app.functions.BookmarkAction
import com.ldf.tele7.domain.model.appconfig.AppConfig

/**
 * Selects the TV grid ad units from the app configuration.
 */
class GetTvGridAdUnitsUseCase : BookmarkAction<AppConfig, TvGridAdUnits> {

    override operator fun invoke(appConfig: AppConfig): TvGridAdUnits {
        return appConfig.adUnits.tvGrid
    }
}
