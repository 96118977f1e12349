/* Stand-in for the OnePlusX (Ope) tracking SDK's queue upkeep (not served by Maven Central): the queue lives in memory, so there is nothing to save. */
package eventqueue

class EventQueueTask(private val queue: EventQueue, private val kind: Int) : Runnable {
    override fun run() {
    }
}
