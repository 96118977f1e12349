package app.articledetails

import callbacks.StateUpdateCallback
import composestate.ValueHolder
import kotlinx.coroutines.CoroutineScope
import tracking.EventTracker
import trackingdata.TrackingPayload

// Sends the tracking payload once, with a callback bound to the given state
class ArticleSlideStartContinuation
(
   val payload: TrackingPayload,
   val state: ValueHolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A new EventTracker is created on every invocation, so no tracker state carries over
        // between sends.
        EventTracker().send(payload, StateUpdateCallback(state, 27))
    }

}
