/*
 * An onboarding step giving its top-bar button data and the post-sign-up selection bar.
 */
package app.onboarding4

import app.screen.ActionButtonUiData

data class UserInformation(
    private val onboardingStepsTopBar: ActionButtonUiData,
    val selectionBar: OnboardingPostSignUpSelectionBar
) : OnboardingStep() {
    override fun getOnboardingStepsTopBar() = onboardingStepsTopBar
}
