/*
 * Stand-in for a shrunk internal of Room (internal in the served library): the serial executor
 * of transactions, which runs its commands one at a time, in order, on the executor it wraps.
 */
package database

import app.observers.DispatchRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

class SafeRunnableRunner(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.offer(DispatchRunnable(11, command, this))
        if (active == null) {
            release()
        }
    }

    /** Hands the next command to the executor, once the one before it has run. */
    @Synchronized
    fun release() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
