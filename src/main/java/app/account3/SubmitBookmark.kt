/*
 * On an error result, clears the local bookmark store, then sends the same login event as
 * SendBookmarkUser, tagged by the first submitted bookmark's type.
 */
package app.account3

import com.ldf.tele7.network.model.account.post.BookmarkBody
import net.client.ErrorResult

class SubmitBookmark(private val controller: SyncController, private val bookmarks: List<BookmarkBody>) {

    suspend operator fun invoke(error: ErrorResult) {
        controller.bookmarkRepository.clean()

        // With no bookmarks, an empty type is mapped.
        controller.trackOnePlusXEventUseCase.sendLoginEvent(
            age = controller.apiSession.getUserServer()?.crm?.gender,
            userId = controller.apiSession.getUserServer()?.crm?.userId.toString(),
            opeItemUri = controller.getOpeItemUriForBookmarkTypeUseCase.mapBookmarkTypeToTag(
                bookmarks.firstOrNull()?.type ?: ""
            )
        )
    }

}
