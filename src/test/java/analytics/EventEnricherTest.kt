/*
 * Checks how the enricher filters a batch of raw events by the active privacy mode's settings. An
 * event is kept when it matches an allowed pattern and no blocked one. Its params are cut to the
 * allowed keys, less the blocked ones, and two params naming the mode and its flag are added.
 */
package analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.factory.AppFactory
import app.support.PrivacyModesStorage
import events2.AnalyticsKeys
import events2.AnalyticsParam
import events2.PrivacyModeSettings
import events2.RawEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventEnricherTest {

    @Test
    fun privacyModeKeepsItsEventsAndPropertiesAndTagsThem() {
        val factory = AppFactory(ApplicationProvider.getApplicationContext<Context>())
        val exempt = PrivacyModeSettings(
            modeName = "exempt",
            modeFlag = false,
            allowedEvents = setOf("page.*", "click.action"),
            blockedEvents = setOf("page.hidden"),
            allowedParams = mapOf("*" to setOf(AnalyticsKeys.PAGE_NAME, AnalyticsKeys.CLICK_LABEL)),
            blockedParams = mapOf("click.*" to setOf(AnalyticsKeys.CLICK_LABEL)),
        )
        val enricher = EventEnricher(factory, PrivacyModesStorage(exempt))
        val events = listOf(
            RawEvent("page.display", setOf(AnalyticsParam(AnalyticsKeys.PAGE_NAME, "Explorer"), AnalyticsParam("genre", "news"))),
            RawEvent("page.hidden", setOf(AnalyticsParam(AnalyticsKeys.PAGE_NAME, "x"))),
            RawEvent("click.action", setOf(AnalyticsParam(AnalyticsKeys.CLICK_LABEL, "Voir tout"))),
            RawEvent("search.keyword", emptySet<AnalyticsParam>()),
        )

        val sent = enricher.enrich(events)

        // page.hidden matches page.* but is blocked by name, and search.keyword matches no allowed
        // pattern, so only two of the four events remain, in their input order.
        assertEquals(listOf("page.display", "click.action"), sent.map { it.name })
        // genre is not among the allowed keys, so the page event keeps only its page name next to
        // the two added tags.
        assertEquals(
            mapOf("page" to "Explorer", "visitor_privacy_mode" to "exempt", "visitor_privacy_consent" to false),
            sent[0].params.associate { it.key to it.value },
        )
        // The click label is allowed under * but blocked under click.*, and the block wins, so the
        // click event is left with only the two added params.
        assertEquals(setOf("visitor_privacy_mode", "visitor_privacy_consent"), sent[1].params.map { it.key }.toSet())
    }
}
