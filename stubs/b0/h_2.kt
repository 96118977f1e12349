/*
 * Stand-in for a shrunk class that the state setters read (b0.h_2), which no served library has
 * under that name and whose origin its one reader does not tell: two values and the flag that
 * picks between them, with only the members read.
 */
package b0

class h_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Boolean)
