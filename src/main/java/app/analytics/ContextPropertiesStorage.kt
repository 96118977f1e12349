package app.analytics

import events2.ContextProperties

/** The context properties kept for the next events; the enricher drops those no event matched. */
class ContextPropertiesStorage {
    val properties: MutableList<ContextProperties> = mutableListOf()
}
