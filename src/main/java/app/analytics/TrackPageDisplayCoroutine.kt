/*
 * Sends a "page.display" event. The given properties and the user properties together form a new
 * page context, which replaces every context in the sink. The event is logged with that context
 * and then sent.
 */
package app.analytics

import app.events.EventSink
import app.ui.model.StringUtils
import events2.AnalyticsParam
import events2.ContextProperty
import events2.RawEvent
import java.util.Collections
import java.util.LinkedHashSet

private class TrackPageDisplayCoroutine(properties: Array<AnalyticsParam>, viewModel: PianoTrackingManager) {
  private val properties = properties
  private val viewModel = viewModel

  suspend fun run() {
    val trackingState = viewModel.trackingState
    // The caller's properties go into the context, not into the event.
    val allProperties = properties.toList().toMutableSet()
    viewModel.addUserProperties(allProperties)
    val pageContext = ContextProperty(4, allProperties)
    // A page display replaces the previous context instead of adding to it.
    (trackingState.sink as EventSink).contexts.clear()
    (trackingState.sink as EventSink).add(pageContext)
    // This local set shadows the field and stays empty, so the event is sent with no properties of
    // its own.
    val properties = LinkedHashSet<AnalyticsParam>()
    if (StringUtils.isBlank("page.display")) {
      throw IllegalStateException("Event name should be filled")
    }
    val event = RawEvent("page.display", Collections.unmodifiableSet(properties))
    viewModel.logTrackingEvent(event, pageContext)
    trackingState.send(arrayOf(event))
  }
}
