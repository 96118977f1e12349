/*
 * Starts the Google Mobile Ads SDK with the app ID from the admob_app_id string resource, then
 * opens the cache's data store. The provider must be a ResourcesProviderImpl, or the cast throws.
 * An AppCacheException is logged at error level, falling back to toString when it has no message,
 * and other exceptions propagate.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.cache3.AppCacheException
import app.cache3.CacheManager
import app.resources.ResourcesProvider
import app.resources.ResourcesProviderImpl
import com.google.android.gms.ads.MobileAds
import com.ldf.tele7.R
import common.BookmarkAction
import timber.log.Timber

class MobileAdsInitializer(
    private val resourcesProvider: ResourcesProvider
) : BookmarkAction<Context, Unit> {

    override fun invoke(context: Context) {
        try {
            MobileAds.initialize(context, (resourcesProvider as ResourcesProviderImpl).getString(R.string.admob_app_id))
            CacheManager.getInstance().storage.getDataStore()
        } catch (e: AppCacheException) {
            Timber.log(Log.ERROR, e.getLocalizedMessage() ?: e.toString(), null)
        }
    }
}
