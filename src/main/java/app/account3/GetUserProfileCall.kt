/*
 * Requests the user profile from the SSO data source and turns the response into a
 * RepositoryResult. A success needs both a successful HTTP status and a non-null body. Otherwise
 * the status code and message are returned, with the error body parsed by Moshi. Any throwable is
 * logged and mapped to an error code by its type.
 */
package app.account3

import android.util.Log
import com.squareup.moshi.JsonDataException
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import net.client.NetworkDependencies
import net.client.RepositoryResult
import retrofit2.HttpException
import java.io.IOException

/**
 * Utility: Converts an HTTP response into structured result types.
 */
class GetUserProfileCall(

	private val networkWrapper: NetworkDependencies,
	private val repository: SyncController

)   : suspend (CoroutineScope) -> RepositoryResult<Any?>  {
	 override suspend operator fun invoke(scope: CoroutineScope): RepositoryResult<Any?> {

		return try {
			val response = repository.ssoDataSource.getUserProfile()
			val body = response.body()
			val raw = response.raw()
			if (raw.isSuccessful && body != null) {
				RepositoryResult.SuccessResult(body, raw.code)
			} else {
				RepositoryResult.ErrorResult(raw.code,raw.message, errorBody = networkWrapper.moshi.adapter(Unit::class.java).let{ adapter ->
					response.errorBody()?.string()?.let  {
							  try {
								  // If the error JSON does not fit the adapter, the message is
								  // logged only in debug builds and the error body becomes null. A
								  // missing error body also gives null.
								  adapter.fromJson(it)
							  } catch (e: JsonDataException) {

								  when {
									  // cas où le json retourné par le backend n est pas conforme à l adapter moshi
									  else -> {
										  e.message?.let  {
											  if (AppConfig.isDebugBuild) {
												  Log.e("--NetworkWrapper--", it)
											  }
										  }
										  null
									  }
								  }
							  }

					  }

				  })
			}
		}catch (e: Throwable) {
			logE(e)
			when (e) {
				is IOException -> RepositoryResult.ErrorResult(code = 5, reason = "Une erreur I/O est apparue", errorBody = null)
				is HttpException -> RepositoryResult.ErrorResult(code = 4, reason = e.message(), errorBody = e.code())

				else -> RepositoryResult.ErrorResult(7, null, null)
			}
		}
	}

}
