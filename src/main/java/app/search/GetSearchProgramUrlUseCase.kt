/*
 * Builds the program search URL by filling the shared searchProgram template with "program" as
 * __TYPE__, then hands the path to the AssetPathResolver.
 */
package app.search

import app.catalog3.CatalogQuery
import app.settings.AssetPathResolver
import com.ldf.tele7.domain.model.appconfig.AppConfig

class GetSearchProgramUrlUseCase(private val buildApiUrlForAppConfigWithPathUseCase: AssetPathResolver) :
    (AppConfig, CatalogQuery, String) -> String {
    override operator fun invoke(appConfig: AppConfig, catalogQueryParams: CatalogQuery, searchText: String): String {
        // Each replace swaps every occurrence of its placeholder, and searchText goes in exactly
        // as given; a null format, id or gender leaves that slot empty.
        val path = appConfig.apiPath.searchProgram
            .replace("__TYPE__", "program")
            .replace("__SEARCH__", searchText)
            .replace("__FORMAT__", catalogQueryParams.format ?: "")
            .replace("__CATALOG_ID__", catalogQueryParams.id ?: "")
            .replace("__CATALOG_TYPE__", catalogQueryParams.type.value)
            .replace("__GENRE__", catalogQueryParams.gender ?: "")
        return buildApiUrlForAppConfigWithPathUseCase(appConfig, path)
    }
}
