/*
 * Holds one catalog program shown inside a slideshow card, with a required tags string, an
 * optional rating, login and bookmark flags, and a click action plus a bookmark callback that
 * takes a Boolean. Equality and hashing cover the seven data fields.
 */
package explorer.viewitem

import app.callbacks.ClickAction

data class SlideshowCatalogProgram(
    val id: String,
    val programImageUrl: String,
    val title: String,
    val tags: String,
    val rating: Int?,
    val isLoggedIn: Boolean,
    val isBookmarked: Boolean,
    val clickAction: ClickAction,
    val bookmarkClickAction: (Boolean) -> Unit
) {

    // The click actions take no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideshowCatalogProgram) return false
        if (id != other.id) return false
        if (programImageUrl != other.programImageUrl) return false
        if (title != other.title) return false
        if (tags != other.tags) return false
        if (rating != other.rating) return false
        if (isBookmarked != other.isBookmarked) return false
        return isLoggedIn == other.isLoggedIn
    }

    /**
     * Hashes the same seven fields as equals, in its own order; the order does not affect
     * consistency with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + programImageUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + isBookmarked.hashCode()
        result = 31 * result + isLoggedIn.hashCode()
        // A null rating adds 0, the same as a rating of 0.
        result = 31 * result + (rating ?: 0)
        return result
    }
}

/** The name the adapters and mappers use for this item. */
typealias SlideshowCatalogProgramViewItem = SlideshowCatalogProgram
