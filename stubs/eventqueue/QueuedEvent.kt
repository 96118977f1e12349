/* Stand-in for the OnePlusX (Ope) tracking SDK's queued event (not served by Maven Central): an event and its state. */
package eventqueue

import events.Event

class QueuedEvent(val event: Event, var status: EventStatus)
