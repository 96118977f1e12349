package events2

/** The event pipeline's name for a context property. */
typealias ContextProperties = ContextProperty
