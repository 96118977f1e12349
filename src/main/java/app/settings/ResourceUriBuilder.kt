/*
 * Turns a resource id into an android.resource URI under the app's package name, with the raw id
 * as its path.
 */
package app.settings

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

class ResourceUriBuilder(
    private val context: Context
) : Function1<Int, Uri> {

    override operator fun invoke(resourceId: Int): Uri {
        val uriString = "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resourceId"
        return Uri.parse(uriString)
    }
}
