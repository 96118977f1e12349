package listeners

import app.menu.BookmarkType
import com.ldf.tele7.domain.model.account.BookmarkProgram
import com.ldf.tele7.domain.model.tracking.BatchBookmark

/**
 * What the favourite programs list calls back when the user acts on it: the error's retry and a
 * row's bookmark flag or card. The favourites view model answers.
 */
interface ExplorerView {

    fun onStart()

    fun onQueryChanged(query: String)

    fun onRetry()

    fun onProgramAction(programId: Int, favorite: Boolean, type: BookmarkType, helpers: BatchBookmark, title: String, description: String)

    fun onBackPressed()

    fun openDeeplink(deeplink: String)

    /** The row's bookmark flag was tapped. */
    fun onFavouriteClick(bookmark: BookmarkProgram)

    /** The row's card was tapped. */
    fun onProgramClick(bookmark: BookmarkProgram)
}
