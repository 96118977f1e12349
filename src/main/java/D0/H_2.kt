/*
 * Wraps a C0.c_2 as an A_2; equality and hashing use only f, which m() returns as is.
 */
package D0

class H_2(
    val f: C0.c_2
) : A_2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is H_2) return false
        if (f != other.f) return false
        return true
    }

    override fun hashCode(): Int = f.hashCode()

    override fun m(): C0.c_2 = f
}
