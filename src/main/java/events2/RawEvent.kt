package events2

/**
 * An analytics event as it is sent: its name and its properties ([data] is the same set, as the
 * JSON adapter writes it).
 */
data class RawEvent(
    val name: String,
    val properties: Set<*>,
) {
    val data: Set<*> get() = properties
}
