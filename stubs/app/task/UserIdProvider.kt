/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's user id provider (not served by Maven Central):
 * the user id is the advertising id, looked up once on the SDK's executor (DispatchRunnable
 * kind 5, then AsyncDispatchTask kind 0); until then there is none.
 */
package app.task

import Gb.RemoteConfigSource
import android.content.Context
import app.support2.CompatDispatcher
import concurrency.AsyncManager
import events.DispatchLambda

class UserIdProvider(
    appContext: Context,
    val asyncManager: AsyncManager,
    remoteConfigProvider: RemoteConfigSource,
    val consentManagerProvider: CompatDispatcher
) : UserIdSource {
    val context: Context = appContext

    val repository: RemoteConfigSource = remoteConfigProvider

    @Volatile
    var userId: String? = null

    val altUserIds: MutableList<String> = mutableListOf()

    /** Told when the lookup ends. */
    val listeners: MutableList<Any> = mutableListOf()

    @Volatile
    var fetching = false

    @Volatile
    var fetched = false

    @Volatile
    var adTrackingLimited = true

    /** An id that the program set itself; it is used when there is no advertising id. */
    var fallbackId: String? = null

    var installationId: String? = null

    var advertisingId: String? = null

    /** The kinds of id that the current user id stands for. */
    var identifierTypes: Set<AnimationState> = emptySet()
        private set

    fun setIdentifierTypes(types: Set<AnimationState>) {
        identifierTypes = types
    }

    /** Takes [id] as the user id, then tells [callback] and the listeners that the lookup ended. */
    fun reportIdentifier(id: String?, error: Throwable?, callback: DispatchLambda) {
        userId = id
        callback.invoke(id, error)
        listeners.forEach { (it as? DispatchLambda)?.invoke(id, error) }
    }

    companion object {
        /** The user id for [value] under the key name [name]: "name:value", or the bare value without a name. */
        @JvmStatic
        fun buildKey(name: String?, value: String?): String? =
            if (value == null) null else if (name.isNullOrEmpty()) value else "$name:$value"
    }
}
