package splash

/** Why the splash can't go on: the app must be updated (ForceUpdate) or no config came (NoData). */
internal sealed interface SplashUiState
