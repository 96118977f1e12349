package app.splash

/**
 * Whether the splash has been shown long enough: SplashRemainingDelayUseCase holds it, while its
 * callers pass the answer in as a Boolean.
 */
class IsSplashElapsedTimeInMillisEnoughUseCase
