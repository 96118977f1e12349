package oc

// The shrunk names of the Kotlin standard library's own types, joined to the real ones.

/** The Unit value, as the compiled code reads it (B_2.a). */
object B_2 {
    @JvmField
    val a: Unit = Unit
}

/** A pair of values. */
typealias l = Pair<Any?, Any?>

/** A lazily computed value. */
typealias i_2 = Lazy<*>
