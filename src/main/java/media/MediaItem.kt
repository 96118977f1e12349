package media

/** One media of a catalog list that a click opens (ClickDispatcher's kind 26). */
interface MediaItem {
    val clickAction: () -> Unit
}
