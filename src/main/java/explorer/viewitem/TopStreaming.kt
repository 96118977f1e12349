package explorer.viewitem

/**
 * Generated equality compares both lists element by element, in order.
 */
data class TopStreaming(
    override val id: String,
    val title: String,
    val items: ArrayList<Any>,
    val streamingPlatforms: ArrayList<Any>
) : BlockItem

/** The name the adapters and mappers use for this item. */
typealias TopStreamingViewItem = TopStreaming
