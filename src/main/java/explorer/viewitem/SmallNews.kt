/*
 * Holds a compact news card's display data and three callbacks, so it can be used as a NewsCard.
 * Unlike BigNews, it has no rubricTitle, and its tag click is a plain ClickAction. Equality and
 * hashing use the same nine data fields and skip all of the callbacks.
 */
package explorer.viewitem

import app.catalog3.ContentType
import app.callbacks.ClickAction
import app.callbacks.BookmarkAction

data class SmallNews(
    override val id: String,
    val title: String,
    val imageUrl: String,
    val date: String?,
    val tag: String?,
    val type: ContentType,
    override val isBookmarked: Boolean,
    val isLoggedIn: Boolean,
    val url: String,
    val clickItem: ClickAction,
    val clickTag: ClickAction,
    val clickBookmark: BookmarkAction,
) : NewsCard {
    // Click callbacks are left out of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SmallNews
        if (id != other.id) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (date != other.date) return false
        if (tag != other.tag) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (isBookmarked != other.isBookmarked) return false
        // The last check returns its result directly, so a difference in isLoggedIn alone is
        // enough to make two cards unequal.
        return isLoggedIn == other.isLoggedIn
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        // A null date or tag adds 0, so a null tag and a tag whose hash is 0 hash alike, while
        // equals still tells them apart.
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + isBookmarked.hashCode()
        result = 31 * result + isLoggedIn.hashCode()
        return result
    }
}
