package app.search

import app.settings.AssetPathResolver
import com.ldf.tele7.domain.model.appconfig.AppConfig

class GetSearchNewsUrlUseCase(private val buildApiUrlForAppConfigWithPathUseCase: AssetPathResolver) :
    (AppConfig, String) -> String {
    override operator fun invoke(appConfig: AppConfig, searchText: String) : String {
        // Only __SEARCH__ is filled here; any other placeholder in searchNews stays as
        // written.
        val path = appConfig.apiPath.searchNews
            .replace("__SEARCH__", searchText)
        return buildApiUrlForAppConfigWithPathUseCase(appConfig, path)
    }
}
