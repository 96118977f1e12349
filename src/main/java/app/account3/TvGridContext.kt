package app.account3

import app.appconfig.GetAppConfigWithFallbackUseCase
import app.errors.AppConfigSuccess
import app.tvgrid2.TvGridUrlBuilder
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.tvgrid.TvGridAllServer
import kotlinx.coroutines.CoroutineDispatcher
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.call
import network.api.TvGridApi
import java.util.Date

/**
 * What the TV grid's remote use cases need to fetch one page of a day's grid: the dispatcher they
 * run it on, the app config that holds the grid's URL template, and the grid API.
 */
class TvGridContext(
    val dispatcher: CoroutineDispatcher,
    val networkWrapper: NetworkDependencies,
    val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    val buildTvGridUrlUseCase: TvGridUrlBuilder,
    val tvGridDataSource: TvGridApi
) {
    /** Page [page] of the grid airing on [date]; an ErrorResult when there is no app config. */
    suspend fun fetchTvGrid(date: Date, page: Int?): RepositoryResult<TvGridAllServer> {
        val appConfig = (getAppConfigUseCase() as? AppConfigSuccess)?.data as? AppConfig
            ?: return ErrorResult(reason = "no app config")
        val url = buildTvGridUrlUseCase(appConfig, date, page ?: 1)
        return networkWrapper.call { tvGridDataSource.fetchTvGrid(url) }
    }
}
