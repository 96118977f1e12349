/* Stand-in for the Piano Analytics SDK (not on Maven Central): its event property is the program's own events2.AnalyticsParam. */
package io.piano.android.analytics.model

typealias Property = events2.AnalyticsParam
