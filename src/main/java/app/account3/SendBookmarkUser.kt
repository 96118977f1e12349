package app.account3

import com.ldf.tele7.network.model.account.post.BookmarkBody
import net.client.SuccessResult

class SendBookmarkUser(private val controller: SyncController, private val bookmarks: List<BookmarkBody>) {

    suspend operator fun  invoke(success: SuccessResult<*>) {
        // Unchecked cast: erasure only checks for a List, so wrong element types fail later.
        val serverBookmarks = success.value as List<BookmarkBody>

        controller.bookmarkRepository.insertServerBookmarks(serverBookmarks)

        controller.trackOnePlusXEventUseCase.sendLoginEvent(
            gender = controller.apiSession.getUserServer()?.crm?.gender,
            event_category = controller.apiSession.getUserServer()?.crm?.serverId.toString(),
            event_action = controller.bookmarkOpeUriUseCase.mapBookmarkTypeToTag(
                bookmarks.firstOrNull()?.type ?: ""
            )
        )
    }

}
