package app.ui.compose2

/**
 * The post sign-up's newsletters top-bar mapper, as the post sign-up's view model is handed it;
 * nothing in the build calls a member of it.
 */
class OnboardingNewslettersTopBarUiMapper
