/*
 * Sends a "click.action" event. A context made only of user properties is added to the tracking
 * sink, and the given properties are copied into an unmodifiable, insertion-ordered event set. The
 * event is logged with its context and then sent.
 */
package app.analytics

import app.events.EventSink
import app.ui.model.StringUtils
import events2.AnalyticsParam
import events2.ContextProperty
import events2.RawEvent
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet

private class TrackClickCoroutine(viewModel: PianoTrackingManager, properties: Array<AnalyticsParam>) {
  private val viewModel = viewModel
  private val properties = properties

  suspend fun run() {
    val trackingState = viewModel.trackingState
    val allProperties = LinkedHashSet<AnalyticsParam>()
    viewModel.addUserProperties(allProperties)
    // The click context is added next to any contexts already in the sink. A page display clears
    // them instead.
    val clickContext = ContextProperty(4, allProperties)
    (trackingState.sink as EventSink).add(clickContext)
    val eventProperties = LinkedHashSet<AnalyticsParam>()
    val copy = Arrays.copyOf(properties, properties.size)
    eventProperties.addAll(copy)
    if (StringUtils.isBlank("click.action")) {
      throw IllegalStateException("Event name should be filled")
    }
    val event = RawEvent("click.action", Collections.unmodifiableSet(eventProperties))
    viewModel.logTrackingEvent(event, clickContext)
    trackingState.send(arrayOf(event))
  }
}
