/*
 * Tests whether a URI's scheme equals a string read from resources; a URI without a scheme has a
 * null scheme and so gives false.
 */
package app.settings

import android.net.Uri
import com.ldf.tele7.R
import resources.ResourcesProvider

class SchemeResourceMatcher(
    val resourcesProvider: ResourcesProvider
) : Function1<Uri, Boolean> {
    override operator fun invoke(uri: Uri): Boolean {
        val androidResourceScheme = resourcesProvider.getString(R.string.active_band_vertical_margin)
        return uri.scheme == androidResourceScheme
    }
}
