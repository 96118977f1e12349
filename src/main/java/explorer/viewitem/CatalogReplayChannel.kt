package explorer.viewitem

/**
 * Every field is plain data, so generated equality covers all three.
 */
data class CatalogReplayChannel(
    val id: String,
    val contentDescription: String,
    val channelImageUrl: String
) : SlideshowItem

/** The name the adapters and mappers use for this item. */
typealias CatalogReplayChannelViewItem = CatalogReplayChannel
