package app.article

import app.blocks.BlockAdapter
import com.ldf.tele7.ui.feature.account.bookmarks.ArticleBookmarksFragment
import com.ldf.tele7.ui.feature.lastnews.LastNewsFragment

/**
 * The screens' suppliers, one class for all: kind picks what is built from target. 16 and 28 are
 * the article lists' block adapters (the bookmarked articles, the last news), each on its screen's
 * night-theme reader.
 */
class SwitchedSupplier(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        16 -> BlockAdapter((target as ArticleBookmarksFragment).settings)
        else -> BlockAdapter((target as LastNewsFragment).navigator)
    }
}
