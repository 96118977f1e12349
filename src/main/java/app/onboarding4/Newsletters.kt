package app.onboarding4

import app.screen.SigningTokenHolder

/**
 * The private top bar still counts in equals, hashCode and copy.
 */
data class Newsletters(
    private val onboardingStepsTopBar: SigningTokenHolder,
    val selectionBar: OnboardingPostSignUpSelectionBar
) : OnboardingStep() {
    override fun getOnboardingStepsTopBar() = onboardingStepsTopBar
}
