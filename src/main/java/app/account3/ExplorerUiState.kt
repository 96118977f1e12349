package app.account3

/**
 * Whether the session could be checked or renewed before a server call.
 */
enum class ExplorerUiState {
    Success,
    Failure,
}
