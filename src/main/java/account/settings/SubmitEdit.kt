/*
 * Sends formState to the update use case and follows the same state sequence as deletion. It emits
 * LoadingState, then ErrorState unless the API error code is listed in NetworkErrorCodes.codes;
 * otherwise it shows a toast, emits SuccessState and dismisses the modal.
 */
package account.settings

import app.account.ErrorState
import app.account.LoadingState
import app.account.SuccessState
import app.di.executors2.AppUtils
import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import net.client.NetworkErrorCodes

suspend fun AccountSettingsViewModel.submitEdit() {
    mutableUiState.emit(LoadingState)
    val result = updateMeUseCase.updateMe(formState)

    if (result is ApiError) {
        // A listed error code reaches success without profile-completion tracking, which only the
        // AppConfigSuccess branch records.
        if (result.code !in NetworkErrorCodes.codes) {
            mutableUiState.emit(ErrorState(
                message = result.reason,
                result.invalidParams
            ))
        } else {
            AppUtils.showToast(toaster, R.string.account_edit_success)
            mutableUiState.emit(SuccessState())
            modalNavigator.dismiss()
        }
    } else
        if (result !is AppConfigSuccess)
            throw NoWhenBranchMatchedException()
        else
        {
            batchTracking.trackProfileCompletion(hasUpdatedFromSignUp = false)
            AppUtils.showToast(toaster, R.string.account_edit_success)
            mutableUiState.emit(SuccessState())
            modalNavigator.dismiss()
        }
}
