/*
 * Holds one large news card's display data and its three click callbacks, so it can be used as a
 * NewsCard. Equality and hashing cover every display field, including rubricTitle, but none of the
 * callbacks. Two cards rebuilt with new lambda instances therefore still compare equal when their
 * data matches.
 */
package explorer.viewitem

import app.catalog3.ContentType
import app.explorer.actions.ExplorerRubricAction
import app.callbacks.BookmarkAction
import app.callbacks.ClickAction

/**
 * Usable wherever a NewsCard is expected, such as in SlideshowNews items.
 */
data class BigNews(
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
    val clickTag: ExplorerRubricAction,
    val clickBookmark: BookmarkAction,
    val rubricTitle: String?,
) : NewsCard {
    // Click callbacks are left out of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BigNews
        if (id != other.id) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (date != other.date) return false
        if (tag != other.tag) return false
        if (type != other.type) return false
        if (url != other.url) return false
        // Bookmark and login state are compared, so toggling either one makes the card unequal to
        // its earlier copy.
        if (isBookmarked != other.isBookmarked) return false
        if (isLoggedIn != other.isLoggedIn) return false
        if (rubricTitle != other.rubricTitle) return false
        return true
    }

    /**
     * Hashes exactly the fields that equals compares, so equal cards always hash alike. A null
     * date, tag or rubricTitle adds 0; for example, a null tag gives 31 * previous + 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + isBookmarked.hashCode()
        result = 31 * result + isLoggedIn.hashCode()
        result = 31 * result + (rubricTitle?.hashCode() ?: 0)
        return result
    }
}
