/* Stand-in for the OnePlusX (Ope) tracking SDK's reserved event fields (not served by Maven Central): each is sent under its key. */
package config

interface RemoteConfig {
    val prefix: String
}
