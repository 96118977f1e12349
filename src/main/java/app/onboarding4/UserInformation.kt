package app.onboarding4

import app.screen.SigningTokenHolder

/**
 * As in Newsletters, the private top bar still counts in equals.
 */
data class UserInformation(
    private val onboardingStepsTopBar: SigningTokenHolder,
    val selectionBar: OnboardingPostSignUpSelectionBar
) : OnboardingStep() {
    override fun getOnboardingStepsTopBar() = onboardingStepsTopBar
}
