/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's log levels (not served by Maven Central); the
 * callers print their messages themselves, so each level writes nothing.
 */
package levels

object LogLevels {
    @JvmStatic
    fun debug() {
    }

    @JvmStatic
    fun info() {
    }

    @JvmStatic
    fun notice() {
    }

    @JvmStatic
    fun warn() {
    }

    @JvmStatic
    fun error() {
    }
}
