package x

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap

// The shrunk members of androidx.collection's scatter map and object list, joined to the real ones.
// Kotlin callers import the members below (import x.*).

/** The slot of key: its index when present, else the inverse of the slot it is inserted at. */
fun MutableScatterMap<Any?, Any?>.f(key: Any?): Int = ScatterMapInternals.findInsertIndex(this, key)
val MutableScatterMap<Any?, Any?>.a: LongArray get() = ScatterMapInternals.metadata(this)
val MutableScatterMap<Any?, Any?>.b: Array<Any?> get() = ScatterMapInternals.keys(this)
val MutableScatterMap<Any?, Any?>.c: Array<Any?> get() = ScatterMapInternals.values(this)
fun MutableScatterMap<Any?, Any?>.g(key: Any?): Any? = get(key)
fun MutableScatterMap<Any?, Any?>.k(key: Any?): Any? = remove(key)

fun MutableObjectList<Any?>.a(element: Any?): Boolean = add(element)
fun MutableObjectList<Any?>.j(element: Any?): Boolean = remove(element)
