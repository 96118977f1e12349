package app.account3

import com.squareup.moshi.JsonDataException
import logging.Logger
import java.io.IOException
import net.client.NetworkDependencies

/** The JSON error body read as [E], or null when there is none or it does not fit. */
inline fun <reified E> NetworkDependencies.catchMoshiError(json: String?): E? {
    if (json.isNullOrBlank() || E::class == Unit::class) return null
    return try {
        moshi.adapter(E::class.java).fromJson(json)
    } catch (e: JsonDataException) {
        null
    } catch (e: IOException) {
        null
    }
}

/** Logs a failed call under the network setup's name. */
fun logE(t: Throwable) = Logger.log(NetworkDependencies::class.java.simpleName, t.stackTraceToString())
