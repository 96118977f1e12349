/* Stand-in for the OnePlusX (Ope) tracking SDK's user id kinds (not served by Maven Central): signed-in user, generated id, first-party id. */
package app.task

enum class AnimationState {
    LOGIN,
    UUID,
    FPID
}
