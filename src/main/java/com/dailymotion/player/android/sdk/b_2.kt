/*
 * Runs each block later on the main thread by posting it to a Handler.
 */
package com.dailymotion.player.android.sdk

import android.os.Handler
import android.os.Looper

internal class b_2 {

    @JvmField
    val a = Handler(Looper.getMainLooper())

    fun a(block: () -> Unit) {
        a.post { block() }
    }
}
