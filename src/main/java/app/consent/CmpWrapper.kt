package app.consent

/**
 * The consent tool as the screens see it: callbacks for when it is ready and when it failed to
 * start (the error callback receives true).
 */
interface CmpWrapper {
    fun onReady(callback: () -> Unit)

    fun onError(callback: (Boolean) -> Unit)
}
