/*
 * Opens privacy settings: with Piano opt-in it goes through the consent manager's Didomi instance,
 * otherwise it navigates to the privacy preferences screen with slide animations.
 */
package app.account

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavOptions
import app.consent.ConsentManager
import app.dordalio.ConsentPreferencesCallable
import com.ldf.tele7.R
import navigation.navigateWithDefaults

fun privacyConsentCoroutine(viewModel: AccountViewModel, fragment: FragmentActivity) {
    if (viewModel.isPianoOptInUseCase()) {
        // This cast throws ClassCastException if the CmpWrapper in use is not a ConsentManager.
        val cmpWrapper = viewModel.cmpWrapper as ConsentManager
        val didomi = cmpWrapper.didomi
        // onReady takes the callable instead of running it now, so the preferences open only once
        // the consent SDK reports ready.
        didomi.onReady(ConsentPreferencesCallable(19, cmpWrapper, fragment))
    } else navigateWithDefaults(
        viewModel.modalNavigator, R.id.privacyPrefFragment,
        options = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()
    )
}
