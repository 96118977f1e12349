/*
 * Stand-in for Glide's job pool (its jobs can't be built outside Glide's package): a pool that
 * keeps at most size released objects; it starts empty, since the factory builds none here.
 */
package recycling

import androidx.core.util.Pools

object Pools {
    fun create(size: Int, factory: Any): Pools.SynchronizedPool<Any> = Pools.SynchronizedPool(size)
}
