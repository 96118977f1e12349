/*
 * Zero-argument lambda passing m.b to n_2.k.c when l is 0, otherwise m.a.
 */
package Pc

import kotlin.jvm.internal.Lambda

class i_2(@JvmField val m: j_2, @JvmField val l: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (l) {
            0 -> return n_2.k.c(m.b)
            else -> return n_2.k.c(m.a)
        }
    }
}
