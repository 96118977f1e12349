/*
 * Fetches detail-program data for one program id and wraps the outcome in a RepositoryResult. It
 * reads the AppConfig from an already-successful resource, builds the request URL from its base
 * webservice URL, and calls the detail-program data source. A successful response with a body
 * becomes a SuccessResult. Any other response, and any thrown error, becomes an ErrorResult, so
 * the caller gets a result instead of an exception.
 */
package app.account3

import android.util.Log
import com.ldf.tele7.domain.model.appconfig.AppConfig
import config.DebugSettings
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.SuccessResult
import retrofit2.HttpException
import state.Resource
import state.SuccessResource

class AppConfigRefreshRequest(
    private val networkWrapper: NetworkDependencies,
    private val appConfigProvider: DetailProgramDependencies,
    private val appConfigState: Resource,
    private val programId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): RepositoryResult {
        return try {
            val refreshSource = appConfigProvider.detailProgramDataSource
            // appConfigState must be a SuccessResource holding an AppConfig; otherwise this cast
            // throws and the outer catch returns an ErrorResult with status 7.
            val appConfig = (appConfigState as SuccessResource).data as AppConfig
            // The program id replaces the __PROGRAM_ID__ placeholder in the base URL before the
            // use case builds the final URL.
            val refreshWebServiceUrl = appConfigProvider.buildDetailProgramUrlUseCase.buildApiUrlUseCase(
                appConfig,
                appConfig.webservices.baseWebserviceUrl.replace("__PROGRAM_ID__", programId)
            )
            // 1. Invoque la méthode suspend fetchDetailProgram
            val response = refreshSource.fetchDetailProgram(
                refreshWebServiceUrl
            )
            val body = response.body()

            // 2. Vérifie le succès HTTP et la présence du body
            if (response.isSuccessful && body != null) {
                SuccessResult(body, response.code())
            } else {
                // 3. Extrait infos erreurs
                val errorCode = response.code()
                val errorMessage = response.message()
                // The error body is read only when present; a parse failure is logged only when
                // debug settings are enabled, and leaves the body null.
                val errorBodyObj: Unit? =
                    response.errorBody()?.string()?.let { errBodyStr ->
                        try {
                            networkWrapper.jsonParser.a(Unit::class.java).b(errBodyStr)
                        } catch (e: Sb.t) {
                            val message = e.message
                            if (message != null && DebugSettings.enabled) {
                                Log.e("--NetworkWrapper--", message)
                            }
                            null
                        }
                    }
                ErrorResult(
                    errorStatusCode = errorCode,
                    errorMessage = errorMessage,
                    errorBody = errorBodyObj
                )
            }
        } catch (e: Throwable) {
            Logger.log(4, NetworkDependencies::class.java.simpleName, e)
            // Thrown errors get fixed status codes: IOException 5, HttpException 4 with its HTTP
            // code as body, anything else 7.
            when (e) {
                is IOException -> ErrorResult(
                    errorStatusCode = 5,
                    errorMessage = "Une erreur I/O est apparue",
                    errorBody = null
                )

                is HttpException -> ErrorResult(
                    errorStatusCode = 4,
                    errorMessage = e.message(),
                    errorBody = e.code()
                )

                else -> ErrorResult(
                    errorStatusCode = 7,
                    errorMessage = null,
                    errorBody = null
                )
            }
        }
    }
}
