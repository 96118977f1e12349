package app.onboarding2

/**
 * The post sign-up's personalize-delay use case, as its view model is handed it; nothing in the
 * build calls a member of it (the personalize page's 3 seconds are in its effects).
 */
class GetOnboardingPersonalizeDelayUseCase
