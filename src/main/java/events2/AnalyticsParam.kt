package events2

import io.piano.android.analytics.model.PropertyName

/**
 * One property of an analytics event: a key, its value and, for typed keys, its group. An event
 * keeps one property per key.
 */
class AnalyticsParam @JvmOverloads constructor(
    val key: String,
    val value: Any?,
    val group: AnalyticsGroup? = null,
) {
    constructor(name: PropertyName, value: Any?) : this(name.key, value)

    val name: PropertyName get() = PropertyName(key)

    override fun equals(other: Any?): Boolean = other is AnalyticsParam && other.key == key

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = "$key = $value"
}
