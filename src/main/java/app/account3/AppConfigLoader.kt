/*
 * Fetches the webview steps JSON once an app config is available. An ApiError from the config use
 * case stops early with error code 5 and a localized message. On success the asset URL is built
 * from the app info, and the raw API is called on the network default dispatcher, whose return
 * value becomes the result.
 */
package app.account3

import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import kotlinx.coroutines.withContext
import net.client.RepositoryResult

/**
 * Loads the webview data once the app config is available.
 */
class AppConfigLoader(
	private val deps: WebviewDependencies
) {

	suspend operator fun invoke(): RepositoryResult {
		val appConfig = deps.getAppConfigUseCase.getAppConfig()
		when (appConfig) {
			is ApiError -> return RepositoryResult.ErrorResult(
				errorCode = 5,
				errorMessage = deps.resourcesProvider.getString(R.string.cyclique_error),
				errorBody = null
			)
			is AppConfigSuccess -> {
				val appInfo = appConfig.appInfo
				return withContext(deps.networkWrapper.defaultDispatcher) {
					val path = deps.buildApiUrlForAppConfigWithPathUseCase.buildApiUrlForAppConfigWithPath(appInfo,"assets/steps-website.json")

					deps.webviewDataSource.getSteps(path) {
						onSuccess = { response ->
							RepositoryResult.SuccessResult(
								value = response.toDomainModel()
							)
						}
						// Failures go to the shared NetworkDependencies handlers, so these errors
						// are shaped like those of other network calls.
						onError = { code, message, errorBody ->
							deps.networkWrapper.handleNetworkError(code, message, errorBody)
						}
						onException = { e ->
							deps.networkWrapper.handleException(e)
						}
					}
				}
			}
		}

	}
}
