/*
 * Runs a Google login for one email. It first emits LoadingState, then either an ErrorState with
 * the API reason and invalid params or, on success, navigates by the view model's signing flow.
 */
package ui.login

import app.account.ErrorState
import app.account.LoadingState
import app.errors.ApiError
import app.errors.AppConfigSuccess

class LoginAttemptCollector(private val viewModel: LoginViewModel, private val email: String) {

    suspend operator fun invoke() = with(viewModel) {
        eventFlow.emit(LoadingState)
        when (val apiResult = loginGoogleUseCase.invoke(email)) {
            is ApiError -> eventFlow.emit(ErrorState(apiResult.reason, apiResult.invalidParams))
            is AppConfigSuccess -> navigateBySigningFlow()
        }
    }
}
