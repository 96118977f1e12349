package splash

/**
 * Default texts are resource IDs, so only errorClickAction must be supplied.
 */
internal data class NoData (
    val errorTitle: Int = 2131952635,
    val errorMessage: Int = 2131951888,
    val errorButtonText: Int = 2131952501,
    val errorClickAction: () -> Unit
) : SplashUiState
