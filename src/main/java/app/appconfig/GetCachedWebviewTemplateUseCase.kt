package app.appconfig

import cache.WebviewTemplateCache
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import resources.ResourcesProvider

class GetCachedWebviewTemplateUseCase constructor(
    private val webviewTemplateCache: WebviewTemplateCache,
    private val resourcesProvider: ResourcesProvider
) : () -> ApiResult {
    override fun invoke(): ApiResult {
        val template = webviewTemplateCache.template
        return if (template == null) {
            // Code 5 marks an empty cache. GetWebviewTemplateUseCase then fetches the template
            // remotely.
            ApiError(5, resourcesProvider.getString(2131952655))
        } else {
            AppConfigSuccess(template)
        }
    }

}
