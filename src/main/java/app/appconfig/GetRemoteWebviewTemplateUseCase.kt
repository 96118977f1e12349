/*
 * Turns the repository's template result into an ApiResult and writes the cache only on success,
 * so a failed request leaves any earlier cached template as it was.
 */
package app.appconfig

import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import logging.Logger
import net.client.ErrorResult
import net.client.SuccessResult
import repository.WebviewRepository

/* Fetches the webview template remotely and caches it on success. */
class GetRemoteWebviewTemplateUseCase(private val webviewRepository: WebviewRepository, private val setWebviewTemplateInCacheUseCase: SetWebviewTemplateInCacheUseCase) : suspend () -> ApiResult {
    override suspend fun invoke(): ApiResult {
        val result = webviewRepository.getWebviewTemplate()
        return when (result) {
            is ErrorResult -> {
                Logger.log("------ remote webview error", "${result.code}, ${result.reason}")
                // This is code 4 with the reason or an empty message; the server code is listed
                // only when it is non-null.
                ApiError(4, result.reason.orEmpty(), listOfNotNull(result.code))
            }
            is SuccessResult -> {
                Logger.log("------ remote webview success", result.value)
                // The template is cached before returning, so later cached reads find it.
                setWebviewTemplateInCacheUseCase.invoke(result.value)
                AppConfigSuccess(result.value)
            }
        }
    }

}
