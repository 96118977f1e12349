/*
 * Splash error payload for a forced-update dialog and its button action.
 */
package splash

internal data class ForceUpdate (
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val buttonClickAction: () -> Unit
):SplashUiState
