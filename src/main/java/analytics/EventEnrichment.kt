package analytics

import events2.RawEvent

/** One step of the event pipeline: gets a batch of events and gives the batch to send. */
interface EventEnrichment {
    fun enrich(events: List<RawEvent>): List<RawEvent>
}
