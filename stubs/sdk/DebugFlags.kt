/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's switches (not served by Maven Central): the SDK
 * is enabled once started (vb.a_2.start), tracking also needs the user's consent, as the SDK's
 * consent manager reads it from the consent tool's IAB strings, and debug logging is off.
 */
package sdk

import app.services.ServiceLocator

object DebugFlags {
    @JvmField
    var debug = false

    /** The customer that the default event endpoint names. */
    @JvmField
    var clientId = ""

    /** Whether config-read callbacks go through the task host's handler; they run directly. */
    @JvmStatic
    fun useHandler(): Boolean = false

    @JvmStatic
    fun isSdkEnabled(): Boolean = rb.c_2.c

    /** Whether the user lets the SDK work at all: their consent. */
    @JvmStatic
    fun isSdkAllowed(): Boolean = ServiceLocator.getConsentManager().hasRequiredConsent()

    @JvmStatic
    fun isTrackingAllowed(): Boolean = isSdkEnabled() && isSdkAllowed()
}
