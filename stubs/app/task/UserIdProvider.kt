/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's user id provider (not served by Maven Central):
 * the user id is the advertising id, looked up once on the SDK's executor (DispatchRunnable
 * kind 5); until then there is none.
 */
package app.task

import android.content.Context
import concurrency.AsyncManager

class UserIdProvider(val context: Context, val asyncManager: AsyncManager) : UserIdSource {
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
}
