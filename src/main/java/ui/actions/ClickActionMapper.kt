/*
 * Turns a bookmark-action callback into an error state whose button calls that callback.
 */
package ui.actions

import app.resources.ResourcesProvider
import app.screen.ErrorUiState
import app.bookmarks.BookmarkAction
import com.ldf.tele7.R

class ClickActionMapper(
	private val resourcesProvider: ResourcesProvider
) : ((BookmarkAction) -> Unit) -> ErrorUiState {
	override fun invoke(clickAction: (BookmarkAction) -> Unit): ErrorUiState {
		// The message comes from a string resource; the button forwards each action unchanged.
		return ErrorUiState(
			0,
			0,
			message = resourcesProvider.getString(R.string.something_went_wrong_message),
			buttonAction = { clickAction(it) }
		)
	}
}
