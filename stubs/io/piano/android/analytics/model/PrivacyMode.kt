/* Stand-in for the Piano Analytics SDK (not on Maven Central): keeps the privacy settings, sends no event out. */
package io.piano.android.analytics.model

/** A privacy mode and, per event name ("*" for all), the properties that it lets through. */
class PrivacyMode(val visitorMode: String) {
    val allowedPropertyKeys: MutableMap<String, MutableSet<PropertyName>> = mutableMapOf("*" to mutableSetOf())

    companion object {
        @JvmField val OPTIN = PrivacyMode("optin")
        @JvmField val OPTOUT = PrivacyMode("optout")
        @JvmField val EXEMPT = PrivacyMode("exempt")
    }
}
