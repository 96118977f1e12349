/*
 * Stores the server bookmarks from a successful result locally, then sends a login event tagged by
 * the first submitted bookmark's type.
 */
package app.account3

import com.ldf.tele7.network.model.account.BookmarkServer
import com.ldf.tele7.network.model.account.post.BookmarkBody
import net.client.SuccessResult

class SendBookmarkUser(private val controller: SyncController, private val bookmarks: List<BookmarkBody>) {

    suspend operator fun  invoke(success: SuccessResult<*>) {
        // Only the List type is checked here; the erased element types are not.
        val serverBookmarks = success.value as List<BookmarkServer>

        controller.bookmarkRepository.insertServerBookmarks(serverBookmarks)

        // With no saved user, userId is the string "null".
        controller.trackOnePlusXEventUseCase.sendLoginEvent(
            age = controller.apiSession.getUserServer()?.crm?.gender,
            userId = controller.apiSession.getUserServer()?.crm?.userId.toString(),
            opeItemUri = controller.getOpeItemUriForBookmarkTypeUseCase.mapBookmarkTypeToTag(
                bookmarks.firstOrNull()?.type ?: ""
            )
        )
    }

}
