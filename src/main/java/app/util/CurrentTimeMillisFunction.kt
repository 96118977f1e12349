/*
 * Supplies the current wall-clock time in milliseconds as a () -> Long, with a shared instance in
 * CURRENT_TIME_MILLIS.
 */
package app.util

class CurrentTimeMillisFunction : () -> Long {

    override fun invoke(): Long = System.currentTimeMillis()

    companion object {

        @JvmField
        val CURRENT_TIME_MILLIS: CurrentTimeMillisFunction = CurrentTimeMillisFunction()
    }
}
