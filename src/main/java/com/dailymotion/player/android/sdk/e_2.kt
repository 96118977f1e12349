/*
 * Gates logging on the level set a, which starts as Error and Warning: b writes errors to Log.e
 * under a fixed tag, and the two-string a writes warnings to Log.w under the caller's tag.
 */
package com.dailymotion.player.android.sdk

import android.util.Log

internal object e_2 {
    @JvmField
    val a: MutableSet<LogLevel> = mutableSetOf(LogLevel.Error, LogLevel.Warning)

    @Suppress("UNUSED_PARAMETER")
    fun a(message: String) {
    }

    fun b(message: String) {
        // An empty set or one that holds None blocks all output; otherwise All or Error enables
        // it.
        if (a.isNotEmpty() && !a.contains(LogLevel.None) &&
            (a.contains(LogLevel.All) || a.contains(LogLevel.Error))
        ) {
            a(message) { a("verio-ngp", message, it) }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun a(tag: String, message: String, it: String) {
        Log.e(tag, it)
    }

    fun a(message: String, tag: String) {
        if (a.isNotEmpty() && !a.contains(LogLevel.None) &&
            (a.contains(LogLevel.All) || a.contains(LogLevel.Warning))
        ) {
            a(message) { b(tag, message, it) }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun b(tag: String, message: String, it: String) {
        Log.w(tag, it)
    }

    // Splits long messages into chunks of at most 4000 characters
    fun a(message: String, log: (String) -> Unit) {
        // For example, a 9000-character message logs as 4000, then 4000, then 1000, and an empty
        // message logs once.
        val chunkSize = 4000
        if (message.length > chunkSize) {
            log(message.substring(0, chunkSize))
            a(message.substring(chunkSize), log)
        } else {
            log(message)
        }
    }
}
