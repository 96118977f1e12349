/*
 * Fetches app config through the view model's use case and stores it there on success; on
 * ApiError, appConfig keeps whatever it held before.
 */
package app.account.signup

import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.appconfig.AppConfig

class AppConfigLoader(
    private val viewModel: BaseSignInViewModel,
){
    suspend  fun load() {
        when (val appConfigResult = viewModel.getAppConfigUseCase.getAppConfig()) {
            is AppConfigSuccess -> viewModel.appConfig = appConfigResult.data as AppConfig?
            is ApiError -> { }
        }
    }
}
