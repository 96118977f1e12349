/*
 * Sends an "internal_search_result.click" event in the same order of steps as the click tracker. A
 * user-property context is added to the sink without clearing earlier contexts. A copy of the
 * given properties becomes the event's set, and the event is logged and then sent.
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

private class TrackSearchResultClickCoroutine(viewModel: PianoTrackingManager, properties: Array<AnalyticsParam>) {
  private val viewModel = viewModel
  private val properties = properties

  suspend fun run() {
    val trackingState = viewModel.trackingState
    val allProperties = LinkedHashSet<AnalyticsParam>()
    val viewModel = viewModel
    viewModel.addUserProperties(allProperties)
    val searchResultClickContext = ContextProperty(4, allProperties)
    (trackingState.sink as EventSink).add(searchResultClickContext)
    val eventProperties = LinkedHashSet<AnalyticsParam>()
    val copy = Arrays.copyOf(properties, properties.size)
    eventProperties.addAll(copy)
    if (StringUtils.isBlank("internal_search_result.click")) {
      throw IllegalStateException("Event name should be filled")
    }
    // This is an unmodifiable view over the LinkedHashSet, so properties keep their insertion
    // order.
    val hashSet = Collections.unmodifiableSet(eventProperties)
    val event = RawEvent("internal_search_result.click", hashSet)
    viewModel.logTrackingEvent(event, searchResultClickContext)
    trackingState.send(arrayOf(event))
  }
}
