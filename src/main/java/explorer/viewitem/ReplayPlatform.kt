package explorer.viewitem

import app.callbacks.ClickAction
import com.ldf.tele7.R

data class ReplayPlatform(
    val id: String,
    val contentDescription: String,
    val platformImageUrl: String,
    val channelImageUrlsRow1: ArrayList<Any>,
    val channelImageUrlsRow2: List<Any>,
    val clickAction: ClickAction
) : SlideshowItem {

    // The click action takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplayPlatform) return false
        // List equality is by content, so an ArrayList and any other List with the same elements
        // in the same order match.
        return id == other.id &&
            contentDescription == other.contentDescription &&
            platformImageUrl == other.platformImageUrl &&
            channelImageUrlsRow1 == other.channelImageUrlsRow1 &&
            channelImageUrlsRow2 == other.channelImageUrlsRow2
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + platformImageUrl.hashCode()
        // List hashes come from their contents, so changing channelImageUrlsRow1 after storing
        // this item in a hash set or map changes its hash.
        result = 31 * result + channelImageUrlsRow1.hashCode()
        result = 31 * result + channelImageUrlsRow2.hashCode()
        return result
    }

    companion object {
        /** The badges of the top programs row, one a rank (id), shown over each program's poster. */
        val platforms = listOf(
            RankBadge(1, R.drawable.top_rank_1), RankBadge(2, R.drawable.top_rank_2),
            RankBadge(3, R.drawable.top_rank_3), RankBadge(4, R.drawable.top_rank_4),
            RankBadge(5, R.drawable.top_rank_5), RankBadge(6, R.drawable.top_rank_6),
            RankBadge(7, R.drawable.top_rank_7), RankBadge(8, R.drawable.top_rank_8),
            RankBadge(9, R.drawable.top_rank_9), RankBadge(10, R.drawable.top_rank_10),
        )
    }
}

/** A rank of the top programs row and its badge. */
data class RankBadge(val id: Int, val iconRes: Int)

/** The name the adapters and mappers use for this item. */
typealias ReplayPlatformViewItem = ReplayPlatform
