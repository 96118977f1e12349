/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's log output (not served by Maven Central); the
 * callers print their messages themselves, so it writes nothing.
 */
package logging

class LogOutput {
    fun prepare() {
    }

    companion object {
        @JvmField
        val current = LogOutput()
    }
}
