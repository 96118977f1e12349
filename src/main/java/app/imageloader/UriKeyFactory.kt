package app.imageloader

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class UriKeyFactory : Keyer<Any> {

    override fun key(data: Any, options: Options): String {
        // Throws ClassCastException when data is not a Uri.
        val uri = data as Uri
        if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs can resolve differently in night mode, so the mode is part of the key.
            val nightMode =
                options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // In night mode the suffix is 32 (UI_MODE_NIGHT_YES), so day and night entries never
            // collide.
            return "$uri-$nightMode"
        } else {
            return uri.toString()
        }
    }
}
