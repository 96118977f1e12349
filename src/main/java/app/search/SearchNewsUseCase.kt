package app.search

import app.account3.CatalogDependencies
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.mapper.content.SearchNewsMapper
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.search.SearchNewsServer
import net.client.ErrorResult
import net.client.call
import net.client.SuccessResult

class SearchNewsUseCase(
    private val catalogRepository: CatalogDependencies,
    private val getSearchNewsUrlUseCase: GetSearchNewsUrlUseCase,
    private val searchNewsDomainMapper: SearchNewsMapper
    ) : suspend (AppConfig, String) -> ApiResult {
    override suspend operator fun invoke(config: AppConfig, searchText: String): ApiResult {
        val url = getSearchNewsUrlUseCase(config, searchText)
        // Failures map to an ApiError carrying the reason. A success must hold a
        // SearchNewsServer, or the cast throws ClassCastException rather than returning an error.
        return when (val result = catalogRepository.networkWrapper.call { catalogRepository.catalogDataSource.searchNews(url) }) {
            is ErrorResult -> ApiError(reason = result.reason.orEmpty())
            is SuccessResult<*> -> AppConfigSuccess(searchNewsDomainMapper.invoke(result.value as SearchNewsServer))
        }
    }
}
