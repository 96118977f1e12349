package events2

import io.piano.android.analytics.model.PropertyName

/**
 * A privacy mode's rules: the event-name patterns it lets through or blocks ("*" for all), and per
 * event-name pattern the property keys it lets through or blocks.
 */
data class PrivacyModeSettings(
    val modeName: String,
    val modeFlag: Boolean,
    val allowedEvents: Collection<String>,
    val blockedEvents: Collection<String>,
    val allowedParams: Map<String, Collection<PropertyName>>,
    val blockedParams: Map<String, Collection<PropertyName>>,
) {
    companion object {
        /** Every event and every property goes through. */
        @JvmField
        val DEFAULT = PrivacyModeSettings(
            modeName = "optin",
            modeFlag = true,
            allowedEvents = setOf("*"),
            blockedEvents = emptySet(),
            allowedParams = mapOf("*" to setOf(AnalyticsKeys.ALL_PROPERTIES)),
            blockedParams = emptyMap(),
        )
    }
}
