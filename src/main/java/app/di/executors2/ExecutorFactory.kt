/*
 * Picks one of four executor lookups by a variant number, fetches an Executor from the passed
 * container through q, and wraps it in Z_2. The companion holds one shared factory for each
 * variant 0 to 3.
 */
package app.di.executors2

import Zd.Z_2
import m6.d_2
import m6.p_2
import java.util.concurrent.Executor

class ExecutorFactory : d_2 {
    val variant: Int
    constructor(variant: Int) {
        this.variant = variant
    }

    override fun d(eventQueue: Db.f_2): Any? {
        // Variants 0, 1 and 2 use the i6.a_2, i6.c_2 and i6.b_2 keys. Any other value, 3 included,
        // falls through to i6.d_2.
        val executor = when (variant) {
            0 -> eventQueue.q(p_2(i6.a_2::class.java, Executor::class.java))
            1 -> eventQueue.q(p_2(i6.c_2::class.java, Executor::class.java))
            2 -> eventQueue.q(p_2(i6.b_2::class.java, Executor::class.java))
            else -> eventQueue.q(p_2(i6.d_2::class.java, Executor::class.java))
        }
        // If q returns null this throws NullPointerException. If it returns a non-Executor, it
        // throws ClassCastException.
        return Z_2((executor as Executor?)!!)
    }

    companion object {
        val blockingExecutorFactory: ExecutorFactory = ExecutorFactory(0)
        val backgroundExecutorFactory: ExecutorFactory = ExecutorFactory(1)
        val lightExecutorFactory: ExecutorFactory = ExecutorFactory(2)
        val uiExecutorFactory: ExecutorFactory = ExecutorFactory(3)
    }
}
