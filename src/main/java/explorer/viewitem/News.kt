/*
 * Holds one news card: its text, image, optional date, content type, bookmark and login flags, and
 * the callbacks for tapping the card or its bookmark. It fills the NewsCard contract through id
 * and isBookmarked. Equality and hashing cover the seven data fields, so two cards built from the
 * same data match even when they hold different callbacks.
 */
package explorer.viewitem

import app.catalog3.ContentType
import app.callbacks.BookmarkAction
import app.callbacks.ClickAction

data class News(
    override val id: String,
    val title: String,
    val imageUrl: String,
    val date: String?,
    val type: ContentType,
    override val isBookmarked: Boolean,
    val isLoggedIn: Boolean,
    val clickItem: ClickAction?,
    val clickBookmark: BookmarkAction
) : NewsCard {

    // The click callbacks take no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and other types, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false
        other as News
        if (id != other.id) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (date != other.date) return false
        if (type != other.type) return false
        if (isBookmarked != other.isBookmarked) return false
        // A copy that differs only in its bookmark or login flag compares unequal.
        return isLoggedIn == other.isLoggedIn
    }

    /**
     * Uses the same fields as equals, so equal cards hash alike; a null date adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + isBookmarked.hashCode()
        result = 31 * result + isLoggedIn.hashCode()
        return result
    }
}

/** The name the adapters and mappers use for this item. */
typealias NewsViewItem = News
