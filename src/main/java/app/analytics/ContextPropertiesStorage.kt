package app.analytics

/** The event pipeline's name for the store of context properties. */
typealias ContextPropertiesStorage = app.events.EventSink
