/* Stand-in for the OnePlusX (Ope) tracking SDK's remote config fetch states (not served by Maven Central). */
package config

enum class ConfigFetchState {
    COMPLETED
}
