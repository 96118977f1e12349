/*
 * Holds one program card of a slideshow: title, image, optional rating, tags, subtitle and channel
 * logo, the bookmark and login flags, and non-null callbacks for tapping the card and its
 * bookmark. Equality and hashing cover the nine data fields, so rebuilding a card with fresh
 * callbacks keeps it equal to the previous one.
 */
package explorer.viewitem

import app.callbacks.BookmarkAction
import app.callbacks.ClickAction

data class Program(
    val id: String,
    val title: String,
    val imageUrl: String,
    val rating: Int?,
    val tags: String?,
    val subtitle: String?,
    val channelImageUrl: String?,
    val isBookmarked: Boolean,
    val isLoggedIn: Boolean,
    val clickItem: ClickAction,
    val clickBookmark: BookmarkAction
) : SlideshowItem {

    // The click callbacks take no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Program
        if (id != other.id) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        // A null rating and a rating of 0 differ here, even though they hash alike below.
        if (rating != other.rating) return false
        if (tags != other.tags) return false
        if (subtitle != other.subtitle) return false
        if (channelImageUrl != other.channelImageUrl) return false
        if (isBookmarked != other.isBookmarked) return false
        // A flipped bookmark or login flag makes the copies unequal.
        return isLoggedIn == other.isLoggedIn
    }

    /**
     * Every field that equals checks is hashed, each step multiplying by 31; for example, a
     * program whose data are all equal hashes the same whatever its callbacks.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        // A missing rating adds 0.
        result = 31 * result + (rating ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (channelImageUrl?.hashCode() ?: 0)
        result = 31 * result + isBookmarked.hashCode()
        result = 31 * result + isLoggedIn.hashCode()
        return result
    }
}

/** The name the adapters and mappers use for this item. */
typealias ProgramViewItem = Program
