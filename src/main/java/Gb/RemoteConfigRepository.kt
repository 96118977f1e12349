package Gb

import B1.AsyncManager
import Be.TraceLogger
import Db.FromCacheCallback
import Db.PendingCallback
import V6.ProfileHolder
import android.os.Handler
import app.ui.common.preferenceManager
import com.google.gson.Gson
import okhttp3.OkHttpClient
import app.tracking2.EventTracker
import rb.ConfigReadListener
import rb.DebugFlags
import sb.RemoteConfig
import sb.RemoteConfigDefaults

/**
 * Repository that handles a remote config and provides a default one
 * when the cached one can't be read.
 */
internal class RemoteConfigRepository(
    private val key: String,
    private val remoteConfigDefaults: RemoteConfigDefaults,
    private val host: AsyncManager,
    private val httpClient: OkHttpClient
) : RemoteConfigSource {
    /**
     * Contains finally read config, which is either a cached one or [remoteConfigDefaults].
     */
    private var config: RemoteConfig? = null

    /**
     * Contains all typed callbacks that are awaiting config read to be executed.
     */
    private val pendingCallbacks = mutableSetOf<PendingCallback>()

    private var configRead = true

    /**
     * Created on first use, which is the cache read during init.
     */
    private val gson by lazy { Gson() }

    init {
        // Both branches of the read assign config, so it is non-null once construction finishes.
        // No callback is passed, so no one is notified here.
        readCachedConfig(null)
    }

    /**
     * This method handles notification for every listener waiting for config read.
     */
    private fun notifyConfigListeners(listener: (RemoteConfig) -> Unit) {
        println("configWasRead")
        configRead = true

        // notify the listener right away if a config is available
        config?.also { remoteConfig ->
            listener(remoteConfig)
        }

        // Kind 0 carries a FromCacheCallback, whose manager is told the config was read. When
        // useHandler is set, this is posted to the manager's Handler and runs later on that
        // thread; otherwise it runs synchronously. Every other kind is cast to EventTracker, and a
        // mismatched payload throws ClassCastException.
        pendingCallbacks.forEach { callbackHolder ->
            when (callbackHolder.kind) {
                0 -> {
                    val fromCache = callbackHolder.payload as FromCacheCallback
                    val manager = fromCache.manager as AsyncManager
                    // either hand over to the host's handler or dispatch directly
                    if (DebugFlags.useHandler()) {
                        (manager.handler as Handler).post { (fromCache.manager as AsyncManager).dispatchConfigRead() }
                    } else {
                        manager.dispatchConfigRead()
                    }
                }
                else -> {
                    EventTracker.flushPendingEvents(callbackHolder.payload as EventTracker)
                }
            }
        }
    }

    /**
     * Tries to read the config from cache, falling back to [remoteConfigDefaults],
     * and notifies [callback] if one is given.
     */
    private fun readCachedConfig(callback: ConfigReadListener?) {
        // A missing key makes getString return null, and Gson returns null for null input, so
        // every field falls back to its default. Malformed JSON throws and lands in onFailure.
        runCatching {
            gson.fromJson(preferenceManager.getString(PREFERENCE_KEY, null), RemoteConfig::class.java)
        }.onSuccess { resultConfig ->
            if (DebugFlags.logCache) {
                TraceLogger.instance.flush()
                ProfileHolder.logWarning()
                println("Read config from cache successfully")
            }

            // fill with defaults when property is null
            config = RemoteConfig(
                apiHost = resultConfig?.apiHost ?: remoteConfigDefaults.apiHost,
                headers = resultConfig?.headers ?: remoteConfigDefaults.headers,
                baseApiUrl = resultConfig?.webUrl ?: remoteConfigDefaults.webUrl,
                adServiceUrl = resultConfig?.adServiceUrl ?: remoteConfigDefaults.adServiceUrl,
                cmsUrl = resultConfig?.siteUrl ?: remoteConfigDefaults.siteUrl,
                isBlockPlatformBottomPlayerIsHidden = resultConfig?.flagEnabled ?: remoteConfigDefaults.flagEnabled,
                adChoicesUrl = resultConfig?.tokenUrl() ?: remoteConfigDefaults.tokenUrl(),
                determineFallbackInCaseNoAppConfig = resultConfig?.playerEnabled() ?: remoteConfigDefaults.playerEnabled(),
                appConfigApiUrl = resultConfig?.fallbackUrl() ?: remoteConfigDefaults.fallbackUrl(),
                configVersion = resultConfig?.version ?: remoteConfigDefaults.version
            )

            // config is assigned before notifying, so the listener receives the merged value. Each
            // field falls back separately, which keeps any cached fields that are present.
            callback?.apply { notifyConfigListeners(this) }
        }.onFailure {
            if (DebugFlags.logCache) {
                TraceLogger.instance.flush()
                ProfileHolder.logVerbose()
            }

            // can't read from cache
            config = remoteConfigDefaults

            callback?.apply { notifyConfigListeners(this) }
        }
    }

    internal companion object {
        /**
         * Renaming this key makes every existing cached config unreachable, so the next read falls
         * back to the defaults.
         */
        const val PREFERENCE_KEY = "OPE_REMOTE_CONFIG_PREFERENCE"
    }
}
