/*
 * Runs a catalog search by building the URL from the config, query and text, then fetching it
 * through the repository's network wrapper; the outcome comes back as an ApiError, or as an
 * AppConfigSuccess that holds the mapped domain result.
 */
package app.search

import app.account3.CatalogDependencies
import app.catalog3.CatalogQuery
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.mapper.content.SearchCatalogMapper
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.search.SearchCatalogServer
import net.client.ErrorResult
import net.client.call
import net.client.SuccessResult

class SearchCatalogUseCase(
    private val catalogRepository: CatalogDependencies,
    private val getSearchCatalogUrlUseCase: GetSearchCatalogUrlUseCase,
    private val searchCatalogDomainMapper: SearchCatalogMapper
    ) : suspend (AppConfig, CatalogQuery, String) -> ApiResult {
    override suspend operator fun invoke(config: AppConfig, catalogQueryParams: CatalogQuery, searchText: String): ApiResult {
        val url = getSearchCatalogUrlUseCase(config, catalogQueryParams, searchText)
        // A null error reason becomes an empty string; a success must carry a SearchCatalogServer,
        // or the cast throws ClassCastException instead of yielding an ApiError.
        return when (val result = catalogRepository.networkWrapper.call { catalogRepository.catalogDataSource.searchCatalog(url) }) {
            is ErrorResult -> ApiError(reason = result.reason.orEmpty())
            is SuccessResult<*> -> AppConfigSuccess(searchCatalogDomainMapper.invoke(result.value as SearchCatalogServer))
        }
    }
}
