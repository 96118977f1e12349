package events2

/**
 * By default a property is not persistent and has an empty eventNames collection.
 */
data class ContextProperty(
    val properties: Set<AnalyticsParam>,

    val persistent: Boolean = false,

    val eventNames: Collection<String> = emptyList(),
)
