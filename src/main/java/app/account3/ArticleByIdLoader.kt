/*
 * Fetches one article by id once an app config is available. An ApiError from the config use case
 * stops early with error code 5 and a localized message. On success the article URL is built from
 * the app info and the id, and the article API is called on the network default dispatcher, whose
 * return value becomes the result.
 */
package app.account3

import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import kotlinx.coroutines.withContext
import net.client.RepositoryResult

/**
 * Loads an article by its id once the app config is available.
 */
class ArticleByIdLoader(
	private val deps: ArticleDependencies,
	private val articleId: String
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
					// The id is passed to the URL builder as it is, and an empty id is not checked
					// here.
					val path = deps.buildGetArticleByIdUrlUseCase.buildGetArticleByIdUrl(appInfo,articleId)

					deps.articleDataSource.getArticleById(path) {
						onSuccess = { response ->
							RepositoryResult.SuccessResult(
								value = response.toDomainModel()
							)
						}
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
