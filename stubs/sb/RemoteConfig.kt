/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's remote config (not served by Maven Central), as
 * its JSON is cached: the event endpoint, the consent tool, and whether the SDK is on.
 */
package sb

class RemoteConfig(
    val host: String? = null,
    val tool: String? = null,
    val sdkEnabled: Boolean? = null
)
