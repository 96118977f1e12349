package app.events

import events2.ContextProperty

/** The context properties kept for the next events; a page display replaces them, a click adds one. */
class EventSink {
    val contexts: MutableList<ContextProperty> = mutableListOf()

    /** The same list, as the event pipeline's context enricher reads and prunes it. */
    val properties: MutableList<ContextProperty> get() = contexts

    fun add(context: ContextProperty) {
        contexts.add(context)
    }
}
