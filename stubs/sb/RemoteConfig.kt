/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's remote config (not served by Maven Central), as
 * its JSON is cached: the event endpoint, the consent tool, whether the SDK is on, and the name
 * that the user id takes when it is the installation id.
 */
package sb

class RemoteConfig(
    val host: String? = null,
    val tool: String? = null,
    val sdkEnabled: Boolean? = null,
    val identifierKey: String? = null
)
