package x

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap

// The shrunk names of androidx.collection's scatter map and object list, joined to the real ones.
// Kotlin callers import the members below (import x.*).

typealias I_2 = MutableScatterMap<Any?, Any?>

typealias E_2 = MutableObjectList<Any?>

/** The slot of key: its index when present, else the inverse of the slot it is inserted at. */
fun I_2.f(key: Any?): Int = ScatterMapInternals.findInsertIndex(this, key)
val I_2.a: LongArray get() = ScatterMapInternals.metadata(this)
val I_2.b: Array<Any?> get() = ScatterMapInternals.keys(this)
val I_2.c: Array<Any?> get() = ScatterMapInternals.values(this)
fun I_2.g(key: Any?): Any? = get(key)
fun I_2.k(key: Any?): Any? = remove(key)

fun E_2.a(element: Any?): Boolean = add(element)
fun E_2.j(element: Any?): Boolean = remove(element)
