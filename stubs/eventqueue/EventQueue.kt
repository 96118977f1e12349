/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's event queue (not served by Maven Central). It
 * sends nothing out of the program: each event handed to send stays queued under its key.
 */
package eventqueue

import concurrency.AsyncManager
import java.util.concurrent.ConcurrentHashMap

class EventQueue(val asyncManager: AsyncManager) {
    val events: MutableMap<String, QueuedEvent> = ConcurrentHashMap()

    fun send(uuid: String, event: QueuedEvent) {
        events[uuid] = event
    }
}
