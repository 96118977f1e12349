package explorer.viewitem

import app.callbacks.ClickAction

data class StreamingPlatform(
    val id: String,
    val contentDescription: String,
    val catalogImageUrl: String,
    val clickAction: ClickAction
) : SlideshowItem {

    // The click action takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamingPlatform) return false
        // Two platforms with the same data but different click actions compare equal.
        if (id != other.id) return false
        if (contentDescription != other.contentDescription) return false
        if (catalogImageUrl != other.catalogImageUrl) return false
        return true
    }

    /**
     * Hashes the three fields equals compares, so equal platforms hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + catalogImageUrl.hashCode()
        return result
    }
}

/** The name the adapters and mappers use for this item. */
typealias StreamingPlatformViewItem = StreamingPlatform
