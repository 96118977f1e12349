/*
 * Returns the grid screen's ad occurrence value, read from the app config after calling the grid
 * ad-unit use case.
 */
package app.ads

import app.functions.BookmarkAction
import com.ldf.tele7.domain.model.appconfig.AppConfig

class TvGridAdUnitsSecondaryGetter(
    private val getTvGridAdUnitsUseCase: GetTvGridAdUnitsUseCase
) : BookmarkAction<AppConfig, Int> {

    override operator fun invoke(appConfig: AppConfig): Int {
        getTvGridAdUnitsUseCase.invoke(appConfig)
        return appConfig.adUnits.grid.occurrence
    }
}
