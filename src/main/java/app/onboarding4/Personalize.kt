/*
 * An onboarding step item that carries a PersonalizeState value.
 */
package app.onboarding4

import app.model.base.PersonalizeState

data class Personalize(
    val onboardingPersonalize: PersonalizeState
) : OnboardingStepItem()
