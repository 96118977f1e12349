package events2

/**
 * By default a property is not persistent and has an empty eventNames collection.
 */
data class ContextProperty(
    val properties: Set<AnalyticsParam>,

    val persistent: Boolean = false,

    val eventNames: Collection<String> = emptyList(),
) {
    /** The form the compiled callers use: the default-argument mask, then the properties. */
    constructor(defaultsMask: Int, properties: Set<AnalyticsParam>) : this(properties)
}
