package app.feedback

import androidx.fragment.app.FragmentActivity
import app.callbacks.CrashTaskHolder
import app.launcher.ActivityLauncher
import app.account.flow.ContactSupportAction
import app.ui.rateapp.RateAppContactFragment
import com.bumptech.glide.c_2

/**
 * Handles the rating given by the user.
 *
 * A rating of 4 or more is passed on through [launcher]; a lower rating shows
 * [RateAppContactFragment] on `activity.supportFragmentManager`.
 */
class RateAppPrompt(
    val launcher: ActivityLauncher,
    val sendSuggestionEmailUseCase: ContactSupportAction,
) : (FragmentActivity, Int) -> Unit {

    override operator fun invoke(activity: FragmentActivity, rating: Int) {
        // Only 4 and above go to the launcher. Anything lower, including zero or negatives, shows
        // the contact dialog.
        if (rating >= 4) {
            c_2.W(launcher, activity)
            return
        }

        val dialog = RateAppContactFragment()
        dialog.onPositiveClick = CrashTaskHolder(6,
            this, activity)
        // show() does not check the tag, so calling it twice adds two dialogs.
        dialog.show(activity.supportFragmentManager, "RateAppContactDialogFragment")
    }
}
