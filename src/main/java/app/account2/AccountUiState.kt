package app.account2

/**
 * What the account screen shows: the loaded [Success], or a state while it loads.
 */
sealed interface AccountUiState
