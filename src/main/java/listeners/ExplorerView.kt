package listeners

import app.menu.BookmarkType
import com.ldf.tele7.domain.model.account.BookmarkProgram
import com.ldf.tele7.domain.model.tracking.BatchBookmark

/**
 * What the favourite programs list and the last replays call back when the user acts on them: the
 * error's retry and a row's bookmark flag or card. Their view models answer.
 */
interface ExplorerView {

    fun onStart()

    fun onQueryChanged(query: String)

    fun onRetry()

    fun onProgramAction(programId: Int, favorite: Boolean, type: BookmarkType, helpers: BatchBookmark, title: String, description: String)

    fun onBackPressed()

    fun openDeeplink(deeplink: String)

    /** The row's bookmark flag was tapped (only the favourites list has such rows). */
    fun onFavouriteClick(bookmark: BookmarkProgram) {}

    /** The row's card was tapped (only the favourites list has such rows). */
    fun onProgramClick(bookmark: BookmarkProgram) {}
}
