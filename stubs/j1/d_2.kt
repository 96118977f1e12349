// Stand-in: a shrunk library interface (Compose UI internals) that the abstract class be.m
// implements; no served package has it under this name, so only the members it overrides are here.
package j1

/** Moves between focusable indexes: b and e skip one, c goes back one, d forward one. */
interface d_2 {
    fun b(index: Int): Int
    fun c(index: Int): Int
    fun d(index: Int): Int
    fun e(index: Int): Int
}
