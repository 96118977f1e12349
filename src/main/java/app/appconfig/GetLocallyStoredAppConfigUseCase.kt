/*
 * Turns the config decoded from the local file into an ApiResult: success when decoding gives a
 * config, otherwise ApiError code 4 with the default startup message and the fixed code list
 * containing 2024.
 */
package app.appconfig

import com.ldf.tele7.R
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import resources.ResourcesProvider

class GetLocallyStoredAppConfigUseCase constructor(
    getStoredAppConfigUseCase: GetStoredAppConfigUseCase,
    resourcesProvider: ResourcesProvider
) : () -> ApiResult {
    private val getStoredAppConfigUseCase: GetStoredAppConfigUseCase
    private val resourcesProvider: ResourcesProvider

    init {
        this.getStoredAppConfigUseCase = getStoredAppConfigUseCase
        this.resourcesProvider = resourcesProvider
    }

    override fun invoke(): ApiResult {
        // Exceptions that GetStoredAppConfigUseCase does not catch, such as JsonDataException,
        // pass through here to the caller.
        val appConfig = this.getStoredAppConfigUseCase.invoke()
        val result: ApiResult
        if (appConfig != null) {
            result = AppConfigSuccess(appConfig)
        } else {
            val message = this.resourcesProvider.getString(R.string.defaultStartupErrorMessage)
            result = ApiError(4, message, listOf(2024))
        }
        return result
    }
}
