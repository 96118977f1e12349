package modal

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hands the modal screen's events on to the main activity's view model, which collects [flow]
 * (ModalEventsCollector). One instance for the graph.
 */
class ModalEventFlow {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val flow: SharedFlow<Any> = events.asSharedFlow()
}
