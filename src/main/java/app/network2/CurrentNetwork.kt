/*
 * Snapshot of network state: listening, available and blocked flags plus optional
 * NetworkCapabilities.
 */
package app.network2

import android.net.NetworkCapabilities

data class CurrentNetwork(
    val isListening: Boolean,
    val networkCapabilities: NetworkCapabilities?,
    val isAvailable: Boolean,
    val isBlocked: Boolean
)
