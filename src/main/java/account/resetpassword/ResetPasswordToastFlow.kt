/*
 * Sends a password reset for the view model's stored email and reports the result by toast and by
 * events on the shared flow. Loading is turned on first. Success, and errors whose code is in
 * NetworkErrorCodes.codes, both show the generic-error string and emit SendPasswordReset. Any
 * other error shows the failure header and turns loading off.
 */
package account.resetpassword

import android.widget.Toast
import com.ldf.tele7.R
import app.errors.ApiError
import app.errors.AppConfigSuccess
import net.client.NetworkErrorCodes

class ResetPasswordToastFlow(private val viewModel: ResetPasswordBaseViewModel) {
  suspend fun submit() {
    val context = viewModel.context
    viewModel.events.emit(IsLoading(true))
    when (
      val result =
        viewModel.resetPasswordUseCase.resetPassword(viewModel.email)
    ) {
      is ApiError -> {
        // A null code goes to the else branch, which only turns loading off.
        if (result.code != null && result.code in NetworkErrorCodes.codes) {
          Toast.makeText(
            context,
            context.getString(
              R.string.account_forgot_password_generic_error_message
            ),
            Toast.LENGTH_SHORT
          )
            .show()
          viewModel.events.emit(SendPasswordReset)
        } else {
          Toast.makeText(
            context,
            context.getString(
              R.string.account_forgot_password_failure_header
            ),
            Toast.LENGTH_SHORT
          )
            .show()
          viewModel.events.emit(IsLoading(false))
        }
      }
      is AppConfigSuccess -> {
        Toast.makeText(
          context,
          context.getString(
            R.string.account_forgot_password_generic_error_message
          ),
          Toast.LENGTH_SHORT
        )
          .show()
        viewModel.events.emit(SendPasswordReset)
      }
    }
  }
}
