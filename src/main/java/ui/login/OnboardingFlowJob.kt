/*
 * Clears legacy onboarding preferences with true when any exist, then navigates according to the
 * signing flow. An onboarding login goes to the onboarding action with default animations and pops
 * the whole auth navigation graph inclusively, so back does not return to it. Any other flow
 * simply navigates up.
 */
package ui.login

import androidx.navigation.NavOptions
import app.ui.common.UiHelpers
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow

class OnboardingFlowJob(private val viewModel: LoginViewModel) {

    suspend operator fun invoke() = with(viewModel) {
        val targetNavigator = navigator
        val isMigrationNeeded =
            shouldMigrateLegacyOnboardingPreferencesUseCase.hasLegacySelections()
        if (isMigrationNeeded) {
            clearLegacyOnboardingPreferencesUseCase.clear(true)
        }
        if (signingFlow == SigningFlow.ONBOARDING_LOGIN) {
            UiHelpers.navigateTo(
                navigator = targetNavigator,
                destinationId = R.id.action_onboarding,
                navOptions = NavOptions.Builder().setPopUpTo(R.id.auth_nav_graph, true)
                    .setEnterAnim(R.anim.nav_default_enter_anim).setExitAnim(R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim).setPopExitAnim(R.anim.nav_default_pop_exit_anim).build()
            )
        } else {
            targetNavigator.navigateUp()
        }
    }
}
