/*
 * Wraps Version in a subtype and publishes a fixed base version, 1.0.7.
 */
package app.version

import app.versioning.Version

class AppVersion(vararg numbers: Int) : Version(*numbers) {

    companion object {
        /**
         * JvmField makes Java callers see a static field rather than a getter.
         */
        @JvmField
        val BASE_VERSION = AppVersion(1, 0, 7)

        init {
            AppVersion()
        }
    }
}
