/*
 * Runs the password save. It validates the form through the view model, emits LoadingState, calls
 * the change-password use case with the current formState, and maps the result to view states.
 * When validation fails, only validateForm's own emission and toast take place.
 */
package app.account.password

import app.account.ErrorState
import app.account.LoadingState
import app.account.SuccessState
import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import net.client.ErrorCodes

class SavePasswordContinuation(private val viewModel: ChangePasswordViewModel) {
    suspend fun save() {
        val navigator = viewModel.modalNavigator
        val toaster = viewModel.toaster
        val events = viewModel.events
        if (viewModel.validateForm()) {

            events.emit(LoadingState)
            when (val result = viewModel.updatePasswordUseCase.changePassword(viewModel.formState)) {
                is ApiError -> {
                    // A null code, or any code outside ErrorCodes.successCodes, becomes an
                    // ErrorState carrying the server reason and field errors. An ApiError with a
                    // success code is handled exactly like AppConfigSuccess.
                    if (result.code == null || result.code !in ErrorCodes.successCodes) {
                        events.emit(ErrorState(message = result.reason, invalidParams = result.invalidParams))
                    } else {
                        toaster.showToast(R.string.account_update_password_toast)
                        events.emit(SuccessState())
                        // Dismissal comes only after SuccessState has been emitted.
                        navigator.dismiss()
                    }
                }

                is AppConfigSuccess -> {
                    toaster.showToast(R.string.account_update_password_toast)
                    events.emit(SuccessState())
                    navigator.dismiss()
                }
            }
        }
    }
}
