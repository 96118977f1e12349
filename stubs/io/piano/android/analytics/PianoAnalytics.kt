/* Stand-in for the Piano Analytics SDK (not on Maven Central): keeps the privacy settings, sends no event out. */
package io.piano.android.analytics

import android.content.Context
import app.events.EventSink
import events2.RawEvent
import io.piano.android.analytics.model.Event
import io.piano.android.consents.PianoConsents

class PianoAnalytics private constructor(val configuration: Configuration, val privacyModel: PrivacyModel) {

    /** The context properties that the next events are sent with. */
    val sink = EventSink()

    /** The events go nowhere. */
    fun sendEvents(vararg events: Event) {
    }

    /** The pipeline's events go nowhere either. */
    fun send(events: Array<RawEvent>) {
    }

    companion object {
        private var instance: PianoAnalytics? = null

        @JvmStatic
        fun init(context: Context, configuration: Configuration, pianoConsents: PianoConsents?): PianoAnalytics =
            PianoAnalytics(configuration, PrivacyModel(pianoConsents)).also { instance = it }

        @JvmStatic
        fun getInstance(): PianoAnalytics = checkNotNull(instance) { "PianoAnalytics.init was not called" }
    }
}
