package app.account

/**
 * Sealed, so a when over account states is exhaustive without an else branch.
 */
sealed interface AccountState {
    /** Nothing asked yet. */
    data object Idle : AccountState
}
