package app.appconfig

import app.settings.NetworkConnectedSupplier
import app.errors.ApiError
import app.errors.ApiResult
import com.squareup.moshi.JsonDataException

/* Online: the cached config, fetched remotely when it isn't cached.
   Offline: the locally stored config, fetched remotely when reading it throws. */
class GetAppConfigWithFallbackUseCase(fetchRemoteAppConfigUseCase: FetchRemoteAppConfigUseCase, getCachedAppConfigUseCase: GetCachedAppConfigUseCase, getLocallyStoredAppConfigUseCase: GetLocallyStoredAppConfigUseCase, isNetworkConnectedUseCase: NetworkConnectedSupplier) : suspend () -> ApiResult {

    private val fetchRemoteAppConfigUseCase: FetchRemoteAppConfigUseCase

    private val getCachedAppConfigUseCase: GetCachedAppConfigUseCase

    private val getLocallyStoredAppConfigUseCase: GetLocallyStoredAppConfigUseCase

    private val isNetworkConnectedUseCase: NetworkConnectedSupplier

    init {
        this.fetchRemoteAppConfigUseCase = fetchRemoteAppConfigUseCase
        this.getCachedAppConfigUseCase = getCachedAppConfigUseCase
        this.getLocallyStoredAppConfigUseCase = getLocallyStoredAppConfigUseCase
        this.isNetworkConnectedUseCase = isNetworkConnectedUseCase
    }

    override suspend fun invoke(): ApiResult = getAppConfig()

    suspend fun getAppConfig(): ApiResult {
        val result: ApiResult
        if (isNetworkConnectedUseCase.invoke()) {
            val cached = getCachedAppConfigUseCase.invoke()
            // Any ApiError from the cache triggers a remote fetch. A cached success is returned
            // without touching the network.
            result = if (cached is ApiError) fetchRemoteAppConfigUseCase.invoke() else cached
        } else {
            // When offline, an ApiError returned by the local store is passed back unchanged. Only
            // a thrown JsonDataException falls back to the remote fetch; any other exception propagates.
            result = try {
                getLocallyStoredAppConfigUseCase.invoke()
            } catch (e: JsonDataException) {
                fetchRemoteAppConfigUseCase.invoke()
            }
        }
        return result
    }
}
