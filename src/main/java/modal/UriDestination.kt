package modal

import android.net.Uri

/** A modal opened on a link: the activity hands the link on to the system instead of a screen. */
data class UriDestination(val uri: Uri)
