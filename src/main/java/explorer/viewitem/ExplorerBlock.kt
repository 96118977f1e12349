package explorer.viewitem

/** A block of the explorer that a click opens (ClickDispatcher's kind 8); without an action the click does nothing. */
interface ExplorerBlock {
    val clickAction: (() -> Unit)?
}
