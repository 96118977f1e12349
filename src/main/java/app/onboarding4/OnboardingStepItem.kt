package app.onboarding4

/**
 * An item of the onboarding's pages that the view model publishes (the personalize page's state,
 * Personalize).
 */
abstract class OnboardingStepItem
