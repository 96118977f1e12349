/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's task host (not served by Maven Central): the
 * executor that its queue, id lookup and sends run on.
 */
package concurrency

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class AsyncManager(threads: Int) {
    val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(threads)

    /** Told that the program went to the background; nothing is sent out, so nothing is flushed. */
    fun onStop() {
    }
}
