/*
 * Builds the URL for one page of the full grid. It fills the placeholders of the configured grid
 * path, then resolves that path against the app configuration through the path resolver.
 */
package app.tvgrid2

import app.bookmark2.GetSelectedSelroDorId
import app.settings.AssetPathResolver
import com.ldf.tele7.domain.model.appconfig.AppConfig
import java.util.Date

class TvGridUrlBuilder(private val getSelectedPackIdUseCase: GetSelectedSelroDorId,
    private val formatDateForTvGridAllParameterUseCase: TvGridDateFormatter,
    private val buildApiUrlForAppConfigWithPathUseCase: AssetPathResolver
) : suspend (AppConfig, Date, Int) -> String {

    suspend fun buildTvGridUrl(appConfig: AppConfig, date: Date, page: Int): String {
        // A missing selected pack id becomes an empty string, so its placeholder is removed rather
        // than filled with "null". Example: page 2 turns __PAGE__ into 2.
        val tvGridUrlWithParams = appConfig.apiPath.gridAll
            .replace("__PACK_ID__", getSelectedPackIdUseCase()?.toString().orEmpty())
            .replace("__AIRING_DATE__", formatDateForTvGridAllParameterUseCase.formatDate(date))
            .replace("__PAGE__", page.toString())
        val tvGridUrlString: String =
            buildApiUrlForAppConfigWithPathUseCase(appConfig, tvGridUrlWithParams)
        return tvGridUrlString
    }

    override suspend fun invoke(appConfig: AppConfig, date: Date, page: Int): String =
        buildTvGridUrl(appConfig, date, page)

}
