/* Stand-in for the OnePlusX (Ope) tracking SDK's event states (not served by Maven Central). */
package eventqueue

enum class EventStatus {
    IN_PROGRESS,
    FAILED
}
