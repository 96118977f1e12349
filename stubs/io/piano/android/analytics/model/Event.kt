/* Stand-in for the Piano Analytics SDK (not on Maven Central): keeps the privacy settings, sends no event out. */
package io.piano.android.analytics.model

class Event private constructor(val name: String, val properties: Set<Property>) {
    class Builder(private val name: String) {
        private val properties = LinkedHashSet<Property>()

        fun properties(vararg properties: Property): Builder = apply { this.properties.addAll(properties) }

        fun build(): Event = Event(name, LinkedHashSet(properties))
    }

    companion object {
        const val CLICK_ACTION = "click.action"
        const val PAGE_DISPLAY = "page.display"
        const val INTERNAL_SEARCH_RESULT_CLICK = "internal_search_result.click"
    }
}
