/*
 * Deletes the current account and reports progress through mutableUiState. LoadingState is emitted
 * first, followed either by ErrorState, which carries the API's reason and invalid parameters, or
 * by a success toast, SuccessState and a dismissed modal.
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

suspend fun AccountSettingsViewModel.submitDelete() {
    mutableUiState.emit(LoadingState)
    val result = deleteMeUseCase.deleteMe()
    if (result is ApiError) {
        // An ApiError whose code is in NetworkErrorCodes.codes counts as success: a toast, then
        // SuccessState, then the modal closes.
        if (result.code !in NetworkErrorCodes.codes) {
            mutableUiState.emit(ErrorState(
                message = result.reason,
                result.invalidParams
            ))
        } else {
            AppUtils.showToast(toaster, R.string.account_delete_success)
            mutableUiState.emit(SuccessState())
            modalNavigator.dismiss()
        }
    } else {
        // Any other result type throws NoWhenBranchMatchedException, leaving LoadingState as the
        // last emitted state.
        if (result !is AppConfigSuccess) {
            throw NoWhenBranchMatchedException()
        }
        AppUtils.showToast(toaster, R.string.account_delete_success)
        mutableUiState.emit(SuccessState())
        modalNavigator.dismiss()
    }
}
