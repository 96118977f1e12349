package app.account3

import com.ldf.tele7.network.model.account.BookmarkServer

/**
 * Stores the bookmark locally when there is one, then sends the login event.
 */
internal suspend fun AccountViewModel.updateBookmark(bookmark: BookmarkServer?, email: String) {
    // A null bookmark skips the local insert, but the login event is sent either way.
    if (bookmark != null) {
        bookmarkRepository.insertServerBookmark(bookmark)
    }
    // With no stored user or crm, uv becomes the text "null".
    loginEventSender.sendLoginEvent(
        canalId = apiSession.getUserServer()?.crm?.canalId,
        uv = apiSession.getUserServer()?.crm?.uv.toString(),
        eventId = identifierBuilder.identifiantOpeUri(email)
    )
}
