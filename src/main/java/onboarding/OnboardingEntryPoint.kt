package onboarding

/**
 * An entry point of the fragment component (Onboarding): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface OnboardingEntryPoint
