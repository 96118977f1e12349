package app.callbacks

import androidx.fragment.app.FragmentActivity
import app.feedback.RateAppPrompt

/**
 * A deferred call by kind. Kind 6 is the rate-app contact dialog's action: the prompt's
 * suggestion e-mail for the activity that showed the dialog.
 */
class CrashTaskHolder(private val kind: Int, private val target: Any?, private val argument: Any?) : () -> Unit {

    override fun invoke() {
        when (kind) {
            6 -> (target as RateAppPrompt).sendSuggestionEmailUseCase(argument as FragmentActivity)
        }
    }
}
