/*
 * Fetches one page of a season's episode list and wraps the outcome in a RepositoryResult. The
 * endpoint comes from the configured API path, the config key and the version. A successful
 * response with a body becomes a SuccessResult, while any other response or thrown error becomes
 * an ErrorResult.
 */
package app.account3

import java.io.IOException
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.SuccessResult
import retrofit2.HttpException

class FetchSeasonEpisodesPageCoroutine(
    private val networkClient: NetworkDependencies,
    private val owner: ConfigRepository,
    private val configResult: AppConfigSuccess,
    private val configKey: String,
    private val version: Int
) {
    suspend fun run(): RepositoryResult<*> {
        return try {
            val response = owner.detailProgramDataSource.fetchSeasonEpisodesPage(
                endpoint = owner.buildEpisodeListForContentUrlUseCase(
                    configResult.value.baseWebserviceUrl.apiPath,
                    configKey,
                    version
                )
            )
            val responseBody = response.body()
            val code = response.code()
            // A successful status with a null body still falls through to the error branch.
            when {
                response.isSuccessful && responseBody != null ->
                    SuccessResult(value = responseBody, code = code)

                else -> {
                    val message = response.message()
                    // The raw error body goes to onJsonParseFailure with Unit as the target class.
                    // Its result is stored in the ErrorResult beside the status code and message.
                    val errorBody = networkClient.onJsonParseFailure(
                        errorBody = response.errorBody(),
                        clazz = Unit::class.java
                    )
                    ErrorResult(code, message, errorBody)
                }
            }
        } catch (t: Throwable) {
            // Every throwable is logged first. I/O failures get a fixed text, HttpException keeps
            // its code and message, and anything else yields an ErrorResult with no details.
            logThrowable(NetworkDependencies::class.java.simpleName, t)
            when (t) {
                is IOException -> ErrorResult(
                    reason = "Une erreur I/O est apparue"
                )
                is HttpException -> ErrorResult(
                    code = t.code(),
                    reason = t.message()
                )
                else -> ErrorResult()
            }
        }
    }
}
