package app.onboarding4

import app.screen.ActionButtonUiData

/**
 * One page of the post-sign-up onboarding, with the top bar it shows.
 */
abstract class OnboardingStep {
    abstract fun getOnboardingStepsTopBar(): ActionButtonUiData
}
