package delegates

/** Told of a screen's clicks (dispatchEvent) and of its end (release), each with an event code. */
interface ClickDelegate {
    fun dispatchEvent(event: Int)

    fun release(event: Int)
}
