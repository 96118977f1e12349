/*
 * Builds an immutable RawEvent from a name and a property set. A blank name makes checkName throw
 * IllegalStateException. The set is wrapped in a read-only view, so later changes to it still show
 * through.
 */
package events2

import java.util.Collections

data class Builder(
    val name: String,
    val properties: MutableSet<AnalyticsParam>,
) {

    fun build(): RawEvent = RawEvent(
        name = checkName(name),
        properties = Collections.unmodifiableSet(properties),
    )

    internal fun checkName(name: String): String {
        return if (name.isBlank()) {
            error("Event name should be filled")
        } else {
            name
        }
    }
}
