/*
 * Splash error payload for missing data; the texts default to string resources, and the click
 * action must be supplied.
 */
package splash

import com.ldf.tele7.R

internal data class NoData (
    val errorTitle: Int = R.string.error_happened,
    val errorMessage: Int = R.string.error_no_data,
    val errorButtonText: Int = R.string.retry,
    val errorClickAction: () -> Unit
) : SplashUiState
