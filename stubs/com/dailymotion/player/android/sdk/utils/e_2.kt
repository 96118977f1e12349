// Stand-in for the Dailymotion player SDK (not served by Maven Central): the marker annotation
// that the SDK puts on its public API. It carries nothing.
package com.dailymotion.player.android.sdk.utils

annotation class e_2
