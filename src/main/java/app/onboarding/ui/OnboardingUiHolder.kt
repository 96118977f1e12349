package app.onboarding.ui

/**
 * An entry point of the fragment component (OnboardingUi): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface OnboardingUiHolder
