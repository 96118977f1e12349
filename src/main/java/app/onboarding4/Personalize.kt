package app.onboarding4

import personalize.PersonalizeState

/**
 * Wraps the personalize state so it can serve as an onboarding item.
 */
data class Personalize(
    val onboardingPersonalize: PersonalizeState
) : OnboardingStepItem()
