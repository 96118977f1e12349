package app.search

import app.catalog3.CatalogQuery
import app.settings.AssetPathResolver
import com.ldf.tele7.domain.model.appconfig.AppConfig

class GetSearchCatalogUrlUseCase(private val buildApiUrlForAppConfigWithPathUseCase: AssetPathResolver) :
    (AppConfig, CatalogQuery, String) -> String {
    override operator fun invoke(appConfig: AppConfig, catalogQueryParams: CatalogQuery, searchText: String): String {
        // Null format, id and gender become empty strings, so those placeholders vanish instead of
        // reading "null". "catalog" fills __TYPE__ in the shared searchProgram template.
        val path = appConfig.apiPath.searchProgram
            .replace("__TYPE__", "catalog")
            .replace("__SEARCH__", searchText)
            .replace("__FORMAT__", catalogQueryParams.format ?: "")
            .replace("__CATALOG_ID__", catalogQueryParams.id ?: "")
            .replace("__CATALOG_TYPE__", catalogQueryParams.type.value)
            .replace("__GENRE__", catalogQueryParams.gender ?: "")
        return buildApiUrlForAppConfigWithPathUseCase(appConfig, path)
    }
}
