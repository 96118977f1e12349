/*
 * Signs in with a Google ID token: emits LoadingState first, then on success navigates into the
 * signing flow, or on ApiError emits ErrorState with its reason and invalid parameters.
 */
package app.account.signup

import app.account.ErrorState
import app.account.LoadingState
import app.errors.ApiError
import app.errors.AppConfigSuccess

class GoogleLoginCoroutine(
    private val viewModel: BaseSignInViewModel,
    private val idToken: String,
) {
    suspend fun run() {
        viewModel.eventFlow.emit(LoadingState)
        when (val result = viewModel.loginGoogleUseCase.loginGoogle(idToken)) {
            is AppConfigSuccess -> viewModel.navigateToSigningFlow()
            is ApiError -> viewModel.eventFlow.emit(
                ErrorState(
                    result.reason, result.invalidParams
                )
            )
        }
    }
}
