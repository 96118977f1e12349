package app.account3

import android.util.Log
import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.post.RefreshBody
import config.DebugSettings
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.SuccessResult
import retrofit2.HttpException

class RefreshTokenRequest(
	private val networkWrapper: NetworkDependencies,
	private val repository: SyncController,
	private val refreshToken: String
) {
	/**
	 * Never throws: every failure is logged and returned as an ErrorResult.
	 */
	suspend operator fun invoke(scope: CoroutineScope): RepositoryResult {
		return try {
			// 1. Invoque la méthode suspend refreshToken
			val response = repository.ssoDataSource.refreshToken(
				RefreshBody(refreshToken = refreshToken)
			)
			val body = response.body()

			// 2. Vérifie le succès HTTP et la présence du body
			if (response.isSuccessful && body != null) {
				SuccessResult(body, response.code())
			} else {
				// 3. Extrait infos erreurs
				val errorCode = response.code()
				val errorMessage = response.message()
				// Null when there is no error body or it fails to parse. Parse messages are logged
				// only when DebugSettings.enabled.
				val errorBodyObj: FormErrorServer? =
					response.errorBody()?.string()?.let { errBodyStr ->
						try {
							networkWrapper.jsonParser.a(FormErrorServer::class.java).b(errBodyStr)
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
			// Fixed codes set apart I/O (5), HTTP exception (4) and any other failure (7). For
			// HttpException the HTTP code is put in errorBody.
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
