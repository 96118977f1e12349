/*
 * Wraps the in-memory webview template as AppConfigSuccess, or returns ApiError code 5 with a
 * localized missing-template message when the cache is empty, which GetWebviewTemplateUseCase
 * answers with a remote fetch.
 */
package app.appconfig

import cache.WebviewTemplateCache
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import resources.ResourcesProvider

class GetCachedWebviewTemplateUseCase constructor(
    private val webviewTemplateCache: WebviewTemplateCache,
    private val resourcesProvider: ResourcesProvider
) : () -> ApiResult {
    override fun invoke(): ApiResult {
        val template = webviewTemplateCache.template
        return if (template == null) {
            ApiError(5, resourcesProvider.getString(R.string.webview_template_missing))
        } else {
            AppConfigSuccess(template)
        }
    }

}
