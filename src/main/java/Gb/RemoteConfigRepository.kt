package Gb

import concurrency.AsyncManager
import Db.FromCacheCallback
import Db.PendingCallback
import levels.LogLevels
import logging.LogOutput
import storage.PreferenceStore.preferenceManager
import com.google.gson.Gson
import config.ConfigFetchState
import okhttp3.OkHttpClient
import app.tracking2.EventTracker
import sdk.DebugFlags
import sb.RemoteConfig

/**
 * Repository that handles a remote config and provides a default one
 * when the cached one can't be read.
 */
internal class RemoteConfigRepository(
    private val appKey: String,
    private val remoteConfigDefaults: RemoteConfig,
    private val asyncManager: AsyncManager,
    private val okHttpClient: OkHttpClient
) : RemoteConfigSource {
    /**
     * Contains finally read config, which is either a cached one or [remoteConfigDefaults].
     */
    var config: RemoteConfig? = null

    /**
     * Contains all typed callbacks that are awaiting config read to be executed.
     */
    val pendingCallbacks = mutableSetOf<PendingCallback>()

    var configRead = true

    /**
     * Created on first use, which is the cache read during init.
     */
    val gson = lazy { Gson() }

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
                        manager.handler.post { manager.dispatchConfigRead() }
                    } else {
                        manager.dispatchConfigRead()
                    }
                }
                else -> {
                    EventTracker.flushPendingEvents(callbackHolder.payload as EventTracker)
                }
            }
        }
        pendingCallbacks.clear()
    }

    /**
     * Tries to read the config from cache, falling back to [remoteConfigDefaults],
     * and notifies [callback] if one is given.
     */
    private fun readCachedConfig(callback: ((RemoteConfig) -> Unit)?) {
        // A missing key makes getString return null, and Gson returns null for null input, so
        // every field falls back to its default. Malformed JSON throws and lands in onFailure.
        runCatching {
            gson.value.fromJson(preferenceManager.getString(PREFERENCE_KEY, null), RemoteConfig::class.java)
        }.onSuccess { resultConfig ->
            if (DebugFlags.debug) {
                LogOutput.current.prepare()
                LogLevels.warn()
                println("Read config from cache successfully")
            }

            // fill with defaults when property is null
            config = RemoteConfig(
                host = resultConfig?.host ?: remoteConfigDefaults.host,
                tool = resultConfig?.tool ?: remoteConfigDefaults.tool,
                sdkEnabled = resultConfig?.sdkEnabled ?: remoteConfigDefaults.sdkEnabled,
                identifierKey = resultConfig?.identifierKey ?: remoteConfigDefaults.identifierKey
            )

            // config is assigned before notifying, so the listener receives the merged value. Each
            // field falls back separately, which keeps any cached fields that are present.
            callback?.apply { notifyConfigListeners(this) }
        }.onFailure {
            if (DebugFlags.debug) {
                LogOutput.current.prepare()
                LogLevels.debug()
            }

            // can't read from cache
            config = remoteConfigDefaults

            callback?.apply { notifyConfigListeners(this) }
        }
    }

    /**
     * Called once a fetch of the remote config has ended (the fetched config, if any, is cached
     * by then): reads the cache again and runs the callbacks that wait for the config.
     */
    fun onFetchFinished(state: ConfigFetchState) {
        readCachedConfig { }
    }

    internal companion object {
        /**
         * Renaming this key makes every existing cached config unreachable, so the next read falls
         * back to the defaults.
         */
        const val PREFERENCE_KEY = "OPE_REMOTE_CONFIG_PREFERENCE"
    }
}
