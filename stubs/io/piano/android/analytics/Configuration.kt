/* Stand-in for the Piano Analytics SDK (not on Maven Central): keeps the privacy settings, sends no event out. */
package io.piano.android.analytics

class Configuration private constructor() {
    class Builder {
        fun build(): Configuration = Configuration()
    }
}
