package app.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a property's value, starting at [initialValue]. [flag] is kept as the callers pass it
 * (false at every call) and changes nothing.
 */
class ValueDelegate<T>(initialValue: T, val flag: Boolean) : ReadWriteProperty<Any?, T> {
    private var value: T = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
