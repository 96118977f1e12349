package app.ads

import app.functions.BookmarkAction
import com.ldf.tele7.domain.model.appconfig.AppConfig

class TvGridAdUnitsSecondaryGetter(
    private val getTvGridAdUnitsUseCase: GetTvGridAdUnitsUseCase
) : BookmarkAction<AppConfig, AdUnit> {

    /**
     * Returns the secondary TV grid ad unit from the configuration.
     */
    override operator fun invoke(appConfig: AppConfig): AdUnit {
        getTvGridAdUnitsUseCase.invoke(appConfig)
        return appConfig.adUnits.tvGrid.secondary
    }
}
