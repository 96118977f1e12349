/*
 * Pairs a bookmark program with its snackbar text as one value.
 */
package bookmarks.ui

import com.ldf.tele7.domain.model.account.BookmarkProgram

data class RemovedBookmarkUiData(
  val bookmark: BookmarkProgram,
  val snackBarText: String
)
