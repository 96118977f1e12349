package app.account2

/** The account screen's state until the user and the menu are loaded. */
data object UserUiStateLoading : AccountUiState
