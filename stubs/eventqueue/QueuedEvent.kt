/* Stand-in for the OnePlusX (Ope) tracking SDK's queued event (not served by Maven Central): an event and its state. */
package eventqueue

import events.Event2

class QueuedEvent(val event: Event2, var status: EventStatus)
