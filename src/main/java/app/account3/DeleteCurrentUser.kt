package app.account3

import net.client.safeCall
import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.UserServer
import kotlinx.coroutines.withContext
import net.client.RepositoryResult

/**
 * Deletes the signed-in user's account (the server answers with the removed user). A refused
 * call's body is read as the server's form error; every failure becomes an ErrorResult, so this
 * function returns rather than throws.
 */
suspend fun SyncController.deleteCurrentUser(): RepositoryResult<UserServer> =
    // Runs on the repository's default dispatcher, so callers may suspend here from any thread.
    withContext(networkWrapper.defaultDispatcher) {
        networkWrapper.safeCall<_, FormErrorServer> { ssoDataSource.deleteMe() }
    }
