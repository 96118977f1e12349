/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's task host (not served by Maven Central): the
 * executor that its queue, id lookup and sends run on.
 */
package concurrency

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class AsyncManager(threads: Int) {
    val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(threads)

    /** The main thread's handler, for work that waits on the config. */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** Told that the remote config was read; no work waits on it here. */
    fun dispatchConfigRead() {
    }

    /** Told that the program went to the background; nothing is sent out, so nothing is flushed. */
    fun onStop() {
    }
}
