package app.screen

/**
 * A screen's error: its title and icon resources (0 for none) and its message. NeutralError is the
 * form whose button runs a plain callback.
 */
open class ErrorUiState(
    val titleRes: Int,
    val iconRes: Int,
    val message: String,
) {
    class NeutralError(
        titleRes: Int,
        iconRes: Int,
        message: String,
        val callback: () -> Unit,
    ) : ErrorUiState(titleRes, iconRes, message)
}
