/*
 * Searches programs: GetSearchProgramUrlUseCase builds the URL, and the request to searchPrograms
 * runs through the repository's network wrapper; the result comes back as an ApiError, or as an
 * AppConfigSuccess wrapping SearchProgramMapper's output.
 */
package app.search

import app.account3.CatalogDependencies
import app.catalog3.CatalogQuery
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.mapper.content.SearchProgramMapper
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.search.SearchProgramServer
import net.client.ErrorResult
import net.client.call
import net.client.SuccessResult

class SearchProgramUseCase(
    private val catalogRepository: CatalogDependencies,
    private val getSearchProgramUrlUseCase: GetSearchProgramUrlUseCase,
    private val searchProgramDomainMapper: SearchProgramMapper
    ) : suspend (AppConfig, CatalogQuery, String) -> ApiResult {
    override suspend operator fun invoke(config: AppConfig, catalogQueryParams: CatalogQuery, searchText: String): ApiResult {
        val url = getSearchProgramUrlUseCase(config, catalogQueryParams, searchText)
        // An error result becomes an ApiError whose null reason is turned into an empty string; a
        // success value that is not a SearchProgramServer makes the cast throw instead.
        return when (val result = catalogRepository.networkWrapper.call { catalogRepository.catalogDataSource.searchPrograms(url) }) {
            is ErrorResult -> ApiError(reason = result.reason.orEmpty())
            is SuccessResult<*> -> AppConfigSuccess(searchProgramDomainMapper.invoke(result.value as SearchProgramServer))
        }
    }
}
