package app.ads

import android.content.Context
import app.cache3.AppCacheException
import app.cache3.CacheManager
import app.functions.BookmarkAction
import app.logging.Logger
import app.reflect.AppUtils
import app.resources.ResourcesProvider
import app.resources.ResourcesProviderImpl
import app.util.describe
import com.ldf.tele7.R

class ErrorMessageDisplayer(
    private val resourcesProvider: ResourcesProvider
) : BookmarkAction<Context, Unit> {

    /**
     * The cast needs ResourcesProviderImpl. Only AppCacheException is caught and logged, and other
     * exceptions propagate.
     */
    override fun invoke(context: Context) {
        try {
            AppUtils.initializeSdk(context, (resourcesProvider as ResourcesProviderImpl).getString(R.string.admob_app_id))
            CacheManager.getInstance().storage.getDataStore()
        } catch (e: AppCacheException) {
            // Logs the localized message, or the exception's description when that message is
            // null.
            Logger.log(6, e.getLocalizedMessage() ?: e.describe(), null)
        }
    }
}
