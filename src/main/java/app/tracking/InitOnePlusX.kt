package app.tracking

import android.content.Context

/**
 * The start step for OnePlusX. OnePlusX events are posted over HTTP by app.tracking2.EventTracker
 * when they happen (LoginEventSender); nothing has to be opened at start.
 */
class InitOnePlusX {
    fun execute(context: Context) {
    }
}
