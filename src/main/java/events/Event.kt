/*
 * Holds one event's upload endpoint, time, optional type and payload, with value-based equality
 * over all four fields.
 */
package events

class Event(
    val endpoint: String,
    val timeStamp: Long,
    val eventType: String?,
    val payload: Map<*, *>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false

        if (endpoint != other.endpoint) return false
        if (timeStamp != other.timeStamp) return false
        if (eventType != other.eventType) return false
        // Map equality compares entries, so payloads of different map classes with the same
        // entries count as equal.
        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        var result = endpoint.hashCode()
        result = 31 * result + timeStamp.hashCode()
        // A null eventType hashes as 0.
        result = 31 * result + (eventType?.hashCode() ?: 0)
        result = 31 * result + payload.hashCode()
        return result
    }
    override fun toString(): String {
        return "Event(endpoint=$endpoint, timeStamp=$timeStamp, eventType=$eventType, payload=$payload)"
    }

}
