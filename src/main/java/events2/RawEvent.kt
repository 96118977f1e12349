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

    /** The event's typed properties. */
    val params: List<AnalyticsParam> get() = properties.filterIsInstance<AnalyticsParam>()

    /** A builder holding a copy of this event's name and properties. */
    fun toBuilder(): Builder = Builder(name, LinkedHashSet(params))
}
