/*
 * An onboarding step that gives its top-bar button data and a post-sign-up selection bar.
 */
package app.onboarding4

import app.screen.ActionButtonUiData

data class Newsletters(
    private val onboardingStepsTopBar: ActionButtonUiData,
    val selectionBar: OnboardingPostSignUpSelectionBar
) : OnboardingStep() {
    override fun getOnboardingStepsTopBar() = onboardingStepsTopBar
}
