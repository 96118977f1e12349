/*
 * Saves the selected pack on the server. The id string becomes UserSettingsServer.pack, then
 * runWithRetry runs the settings update followed by a bouquet update. Only that combined result is
 * turned into an ApiResult, with Unit on success.
 */
package app.bookmark2

import app.account3.SyncController
import app.account3.UpdateBouquetCoroutine
import app.account3.UpdateUserSettingsUseCase
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import com.ldf.tele7.network.model.account.UserSettingsServer
import net.client.ErrorResult
import net.client.SuccessResult

class UpdateUserSettings(
    private val ssoRepository: SyncController,
) : suspend (String) -> ApiResult {

    override suspend fun invoke(selectedPackId: String): ApiResult {
        // A non-numeric pack id makes toInt throw NumberFormatException before any network call is
        // made.
        val userSettings = UserSettingsServer(pack = selectedPackId.toInt())
        return when (
            val response = ssoRepository.runWithRetry(
                UpdateUserSettingsUseCase(ssoRepository, userSettings),
                UpdateBouquetCoroutine(ssoRepository)
            )
        ) {
            is ErrorResult -> ApiError(reason = response.reason.orEmpty(), code = response.code)
            is SuccessResult<*> -> AppConfigSuccess(Unit)
        }
    }

}
