package app.screen

/** What the onboarding's signing step shows: its selection bar (or error) and its top bar's button. */
data class SigningParams(val stepsUiState: Any?, val buttonUiState: Any?)
