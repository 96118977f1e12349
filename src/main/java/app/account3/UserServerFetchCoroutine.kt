package app.account3

import net.client.RepositoryResult

/**
 * Sends the login event for a change of the user's bookmarks of the server type [uri], with the
 * signed-in user's ids.
 */
class UserServerFetchCoroutine(
    val controller: SyncController,
    val uri: String,
) : suspend (RepositoryResult<*>) -> Unit {
    override suspend fun invoke(result: RepositoryResult<*>) {
        val session = controller.apiSession
        val first = session.getUserServer()?.crm?.gender
        // A null userId becomes the string "null", because toString on a nullable Int returns
        // that.
        val userId = session.getUserServer()?.crm?.userId.toString()
        controller.trackOnePlusXEventUseCase(first, userId, controller.getOpeItemUriForBookmarkTypeUseCase.mapBookmarkTypeToTag(uri))
    }
}
