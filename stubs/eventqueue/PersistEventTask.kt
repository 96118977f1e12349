/* Stand-in for the OnePlusX (Ope) tracking SDK's store step (not served by Maven Central): keeps the event in the queue under its key. */
package eventqueue

class PersistEventTask(private val queue: EventQueue, private val uuid: String, private val event: QueuedEvent) : Runnable {
    override fun run() {
        queue.events[uuid] = event
    }
}
