/*
 * Applies a one-argument callback to a view model chosen by kind: kind 0 sets the Boolean
 * newsletter flag, kind 1 launches tracking in the view model's scope, and any other kind sets an
 * email. Receiver and value are cast to what the kind expects.
 */
package app.account.signup

import ui.onboarding.selrodor.SelroDorViewModel
import ui.onboarding.selrodor.TrackSelroDorSuspendLambda
import account.resetpassword.ResetPasswordBaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ViewModelCallbackAdapter(
    private val kind: Int,
    private val receiver: Any,
) : (Any?) -> Unit {
    override fun invoke(
        value: Any?,
    ) {
        when (kind) {
            0 -> {
                (receiver as BaseSignInViewModel).newsletterOptinTwoEnabled = value as Boolean
            }

            1 -> {
                val viewModel = receiver as SelroDorViewModel
                // A null string skips the launch, while kind 0 and the other kinds throw on null
                // because they cast to non-null types.
                val arg0 = value as String?
                if (arg0 != null) {
                    viewModel.viewModelScope.launch(block = TrackSelroDorSuspendLambda(viewModel, arg0))
                }
            }

            else -> {
                val arg0 = value as String
                (receiver as ResetPasswordBaseViewModel).email = arg0
            }
        }
    }
}
