/*
 * Loading-state payload that names the splash video for the VideoView to play.
 */
package splash

import android.net.Uri

data class SplashLoadingUiData(val videoUri: Uri)
