/*
 * Four shared instances differ only in kind. For a given kind, d builds a p_2 key from one i6
 * class and Executor, passes it to the argument's q, casts the result to Executor and wraps it in
 * Z_2.
 */
package app.di.executors

import Db.f_2
import Zd.Z_2
import java.util.concurrent.Executor
import m6.d_2
import m6.p_2

internal class ExecutorProvider(@JvmField val kind: Int) : d_2 {

    companion object {
        @JvmField val PRIMARY = ExecutorProvider(0)
        @JvmField val SECONDARY = ExecutorProvider(1)
        @JvmField val TERTIARY = ExecutorProvider(2)
        @JvmField val QUATERNARY = ExecutorProvider(3)
    }

    /**
     * Kinds 0, 1 and 2 each select their own i6 class; every other value, including 3, takes the
     * else branch with i6.d_2.
     */
    override fun d(eventQueue: f_2): Any = when (kind) {
        0 -> Z_2(eventQueue.q(p_2(i6.a_2::class.java, Executor::class.java)) as Executor)
        1 -> Z_2(eventQueue.q(p_2(i6.c_2::class.java, Executor::class.java)) as Executor)
        2 -> Z_2(eventQueue.q(p_2(i6.b_2::class.java, Executor::class.java)) as Executor)
        else -> Z_2(eventQueue.q(p_2(i6.d_2::class.java, Executor::class.java)) as Executor)
    }
}
