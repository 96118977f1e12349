/*
 * Sends the reset request for the stored email and reports the result only through events: Loading
 * first, then SendPasswordReset on success or on network-coded errors, otherwise ValidationError.
 */
package account.resetpassword

import app.errors.ApiError
import app.errors.AppConfigSuccess
import net.client.NetworkErrorCodes

class SubmitResetPasswordFlow(private val viewModel: ResetPasswordBaseViewModel) {
  suspend fun submit() {
    viewModel.events.emit(ResetPasswordEvent.Loading)
    when (val result = viewModel.resetPasswordUseCase.resetPassword(viewModel.email)) {
      is ApiError -> {
        // A null code counts as a validation error.
        if (result.code != null && result.code in NetworkErrorCodes.codes) {
          viewModel.events.emit(SendPasswordReset)
        } else {
          viewModel.events.emit(ValidationError(result.reason, result.invalidParams))
        }
      }
      is AppConfigSuccess -> {
        viewModel.events.emit(SendPasswordReset)
      }
    }
  }
}
