/*
 * Runs its enrichers in list order, each receiving the previous output; it also exposes the list
 * so enrichers can be edited.
 */
package analytics

import events2.RawEvent

internal class EventEnricherChain(
    private val chain: ArrayList<EventEnrichment>,
) : EventEnrichment, MutableList<EventEnrichment> by chain {
    override fun enrich(events: List<RawEvent>): List<RawEvent> {
        // An empty chain returns the input list unchanged.
        return chain.fold(events, { e, enricher ->
            enricher.enrich(e)
        })
    }
}
