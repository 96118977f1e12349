package app.deeplink

import com.ldf.tele7.R

/**
 * The links that open a destination of the main graph by its id: a link's host and path (for
 * "tele7://last/replay", "last/replay") against basicLink (openUri).
 */
enum class DeepLink(val basicLink: String, val id: Int) {
    LAST_NEWS("news", R.id.lastNews),
    LAST_REPLAYS("last/replay", R.id.lastReplays),
}
