package account.settings

import app.account.ErrorState
import app.account.LoadingState
import app.account.SuccessState
import app.di.executors2.AppUtils
import app.errors.ApiError
import app.errors.AppConfigSuccess
import http.successStatusCodes
import navigation.NavigatorImpl

suspend fun AccountSettingsViewModel.submitEdit() {
    mutableUiState.emit(LoadingState)
    // formState is sent as it stands.
    val result = updateMeUseCase.signUp(formState)

    if (result is ApiError) {
        // An ApiError with a success code follows the success path but is not tracked.
        if (result.code !in successStatusCodes) {
            val uiState = mutableUiState
            val errorState = ErrorState(
                title = result.reason,
                result.invalidParams
            )
            uiState.emit(errorState)
        } else {
            val res = 2131951673
            AppUtils.showToast(toaster, res)
            val uiState = mutableUiState
            val successState = SuccessState()
            uiState.emit(successState)
            (modalNavigator as NavigatorImpl).close()
        }
    } else
        if (result !is AppConfigSuccess)
            throw NoWhenBranchMatchedException()
        else
        {
            // Profile completion is tracked only for AppConfigSuccess, marked as not the first
            // attempt.
            batchTracking.trackProfileCompletion(isFirstAttempt=false)
            val res = 2131951673
            AppUtils.showToast(toaster, res)
            val uiState = mutableUiState
            val successState = SuccessState()
            uiState.emit(successState)
            (modalNavigator as NavigatorImpl).close()
        }
}
