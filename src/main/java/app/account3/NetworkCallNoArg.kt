package app.account3

import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.SuccessResult

suspend fun NetworkCallNoArg(
    networkDependencies: NetworkDependencies, syncController: SyncController
): RepositoryResult {
    return try {
        val call = syncController.ssoDataSource.getUserSettings()
        val data = call.body()
        val response = call.raw()
        val err = call.errorBody()
        // A 2xx response with a null body still becomes an ErrorResult with that code.
        if (response.isSuccessful && data != null)
            SuccessResult(data, response.code())
        else {
            ErrorResult(response.code(), response.message(), err?.let {
                val adapter = networkDependencies.moshi.adapter<Unit>(Unit::class.java)
                it.string()?.let { networkDependencies.getError(adapter, it) }
            })
        }
    } catch (e: Throwable) {
        // Every throwable is returned as a result and never rethrown.
        networkDependencies.logAndprocessError(e)
    }
}
