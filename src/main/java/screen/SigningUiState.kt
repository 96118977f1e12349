package screen

/** The onboarding signing step's content, app.screen.SigningParams, as the view model names it. */
typealias SigningUiState = app.screen.SigningParams
