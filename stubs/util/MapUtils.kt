/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's map helper (not served by Maven Central): the
 * event parameters that events.DispatchLambda kind 1 builds, where a missing value leaves its
 * key out.
 */
package util

object MapUtils {
    /** Puts the value under the key unless the value is null. */
    @JvmStatic
    fun putValue(map: MutableMap<String, Any?>, key: String, value: Any?) {
        if (value != null) {
            map[key] = value
        }
    }
}
