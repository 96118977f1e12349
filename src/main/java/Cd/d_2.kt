package Cd

import Id.y_2

class d_2(
    val a: Sc.e_2
) : e_2 {
    override val type: y_2
        get() = a.j()

    /**
     * Equality and hashCode depend only on a, and type is derived from a.
     */
    override fun equals(other: Any?): Boolean {
        return a == (other as? d_2)?.a
    }

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = "Class{$type}"
}
