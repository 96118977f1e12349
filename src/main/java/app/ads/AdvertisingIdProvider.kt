/*
 * Looks up the device's advertising ID through Google Play services. It returns an empty string if
 * the ID is null or the lookup throws, which includes calls made on the main thread.
 */
package app.ads

import android.content.Context
import app.functions.BookmarkAction
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdProvider : BookmarkAction<Context, String> {

    companion object {
        @JvmStatic
        fun getAdvertisingId(context: Context): String {
            return try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).getId() ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }

    override operator fun invoke(context: Context): String {
        return getAdvertisingId(context)
    }
}
