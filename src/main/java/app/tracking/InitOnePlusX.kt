package app.tracking

import android.content.Context

/**
 * The start step for OnePlusX: starts its SDK, which LoginEventSender needs started before it
 * sends the login event.
 */
class InitOnePlusX {
    fun execute(context: Context) {
        vb.a_2.start(context)
    }
}
