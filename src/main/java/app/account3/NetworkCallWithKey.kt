/*
 * Fetches search suggestions for a key and turns the outcome into a RepositoryResult instead of
 * throwing: any throwable from the call or from reading the error body goes to logAndprocessError,
 * and its result is returned.
 */
package app.account3

import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.SuccessResult

suspend fun NetworkCallWithKey(
    networkDependencies: NetworkDependencies, apiHolder: ApiHolder, key: String
): RepositoryResult<Any?> {
    return try {
        val call = apiHolder.searchApi.searchSuggestions(key)

        val data = call.body()
        val response = call.raw()
        val err = call.errorBody()
        // A 2xx response with a null body still becomes an ErrorResult that keeps that code.
        if (response.isSuccessful && data != null) SuccessResult(data, response.code())
        else ErrorResult(response.code(), response.message(), err?.let {
            val adapter = networkDependencies.moshi.adapter<Unit>(Unit::class.java)
            it.string()?.let {
                networkDependencies.getError(adapter, it)
            }
        })
    } catch (e: Throwable) {
        val baseError = networkDependencies.logAndprocessError(e)
        baseError
    }
}
