package app.account

/**
 * Emitted before an account call starts, so the screen shows progress until a SuccessState or
 * ErrorState follows.
 */
data object LoadingState : AccountState {
    override fun toString(): String = "Loading"
}
