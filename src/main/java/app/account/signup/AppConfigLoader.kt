package app.account.signup

import app.errors.ApiError
import app.errors.AppConfigSuccess

class AppConfigLoader(
    private val viewModel: BaseSignInViewModel,
){
    suspend  fun load() {
        // On ApiError, appConfig keeps its previous value and nothing is reported.
        when (val appConfigResult = viewModel.getAppConfigUseCase.getAppConfig()) {
            is AppConfigSuccess -> viewModel.appConfig = appConfigResult.data
            is ApiError -> { }
        }
    }
}
