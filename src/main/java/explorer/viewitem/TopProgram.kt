/*
 * Holds one ranked program entry with its click and bookmark callbacks. It is not a BlockItem, so
 * id is a plain property rather than an override. Equality and hashing share nine data fields and
 * skip both callbacks.
 */
package explorer.viewitem

import app.explorer.actions.ProgramAction
import app.explorer.actions.ProgramCallback

data class TopProgram(
    val id: String,
    val title: String,
    val imageUrl: String,
    val position: Int,
    val rating: Int?,
    val subtitle: String,
    val isBookmarked: Boolean,
    val isLoggedIn: Boolean,
    val channelImageUrl: String?,
    val clickItem: ProgramAction,
    val clickBookmark: ProgramCallback,
) {
    // Click callbacks are left out of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TopProgram
        if (id != other.id) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (position != other.position) return false
        // A null rating equals only another null rating and never equals 0.
        if (rating != other.rating) return false
        if (subtitle != other.subtitle) return false
        if (channelImageUrl != other.channelImageUrl) return false
        if (isBookmarked != other.isBookmarked) return false
        return isLoggedIn == other.isLoggedIn
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + position
        // Position and rating are added as plain Ints, and a null rating counts as 0. Ratings of
        // null and 0 therefore hash alike, though equals keeps them apart.
        result = 31 * result + (rating ?: 0)
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (channelImageUrl?.hashCode() ?: 0)
        result = 31 * result + isBookmarked.hashCode()
        result = 31 * result + isLoggedIn.hashCode()
        return result
    }
}
