/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's event queue (not served by Maven Central). It
 * sends nothing out of the program: each event handed to send stays queued under its key.
 */
package eventqueue

import android.content.Context
import concurrency.AsyncManager
import events.EventUploader
import Gb.RemoteConfigSource
import java.util.concurrent.ConcurrentHashMap

class EventQueue(
    val context: Context,
    val eventSender: EventUploader,
    val asyncManager: AsyncManager,
    val remoteConfigProvider: RemoteConfigSource
) {
    val events: MutableMap<String, QueuedEvent> = ConcurrentHashMap()

    fun send(uuid: String, event: QueuedEvent) {
        events[uuid] = event
    }
}
