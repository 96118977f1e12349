package app.appconfig

import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess

/* Tries the cached webview template first and fetches it remotely when the cache
   returns an error. */
class GetWebviewTemplateUseCase(private val getCachedWebviewTemplateUseCase: GetCachedWebviewTemplateUseCase, private val getRemoteWebviewTemplateUseCase: GetRemoteWebviewTemplateUseCase) : suspend () -> ApiResult {
    override suspend fun invoke(): ApiResult {
        val apiResult = getCachedWebviewTemplateUseCase.invoke()
        // This when must stay exhaustive, so a new ApiResult subtype needs its own branch here.
        return when (apiResult) {
            is ApiError -> getRemoteWebviewTemplateUseCase.invoke()
            is AppConfigSuccess -> apiResult
        }
    }

}
