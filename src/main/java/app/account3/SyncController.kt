package app.account3

import app.menu.BookmarkType
import app.session.AuthSessionStore
import app.tracking.AuthAction
import app.tracking.BookmarkTypeToTag
import app.tracking.FetchFromToTag
import app.tracking.LoginEventSender
import app.tracking.RemoveCurrentUser
import app.tracking.SetCurrentUser
import coroutines.CoroutineLauncher
import com.ldf.tele7.network.model.account.BookmarkServer
import com.ldf.tele7.network.model.account.OAuthTokenServer
import com.ldf.tele7.network.model.account.UserServer
import com.ldf.tele7.network.model.account.post.BookmarkBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.SuccessResult
import net.client.call
import network.api.AccountApi

/**
 * Coordinates device sessions, token renewal and bookmark sync with the server. Every server call
 * in this class outside the session renewal in refreshSession and checkSyncDue goes through
 * runWithRetry, so each one is preceded by a session check.
 */
class SyncController(
    val scope: CoroutineDispatcher,
    val networkWrapper: NetworkDependencies,
    val ssoDataSource: AccountApi,
    val apiSession: AuthSessionStore,
    val bookmarkRepository: BookmarkRepository,
    val setCurrentTrackedUserUseCase: SetCurrentUser,
    val removeCurrentTrackedUserUseCase: RemoveCurrentUser,
    val trackOnePlusXEventUseCase: LoginEventSender,
    val getOpeItemUriForBookmarkTypeUseCase: BookmarkTypeToTag,
    val getOpeItemUriForFetchFromUseCase: FetchFromToTag,
) {

    // Serializes session renewals.
    val mutex: Mutex = Mutex()

    suspend fun startSync() {
        fetchThenStore(this, BookmarkType.CHANNEL)

        // Renewal runs in a new scope on the given dispatcher, so startSync returns without
        // waiting for it. The channel fetch above has already finished by then.
        CoroutineScope(scope).launch {
            refreshSession()
        }
    }

    suspend fun syncBookmarks(bookmarks: List<BookmarkBody>): RepositoryResult<List<BookmarkServer>> {
        // Bookmarks are saved locally before the request. They are marked synced if the server
        // accepts them, and stored as it answers them (their ids and contents), or removed again
        // if it fails.
        bookmarkRepository.saveBookmarks(bookmarks)

        return runWithRetry(
            request = { networkWrapper.call { ssoDataSource.addBookmarks(bookmarks) } },
            onSuccess = {
                bookmarkRepository.markSynced(bookmarks)
                if (it is SuccessResult) bookmarkRepository.insertServerBookmarks(it.value)
            },
            onError = { bookmarkRepository.removeBookmarks(bookmarks) },
        )
    }

    /**
     * Any error result is returned unchanged and stores nothing. On success the device token
     * replaces the stored access token and expiry; saveTokens keeps the stored refresh token when
     * given none.
     */
    suspend fun refreshSession(): RepositoryResult<OAuthTokenServer> {
        val result = withContext(networkWrapper.defaultDispatcher) {
            with(Authenticate(networkWrapper, this@SyncController)) {
                invoke()
            }
        }

        if (result is SuccessResult) {
            result.value.run {
                apiSession.saveTokens(accessToken, expiresIn, null)
            }
        }

        return result
    }

    suspend fun checkSyncDue(forcePush: Boolean): ExplorerUiState {
        if (!forcePush) {
            // A missing expiration date counts as expired. Unless forced, a session that has not
            // yet expired returns Success without taking the lock.
            val isSessionValid = apiSession.expirationDate?.let { it > System.currentTimeMillis() } ?: false
            if (isSessionValid) return ExplorerUiState.Success
        }
        // withLock releases the lock on every return and on a throw.
        mutex.withLock {
            when (refreshSession()) {
                is SuccessResult -> {
                    // With no refresh token after device authentication, the device session alone
                    // counts as success.
                    val refreshToken = apiSession.refreshToken ?: return ExplorerUiState.Success

                    return when (val refreshResult = RefreshTokenLauncher(this, refreshToken)()) {
                        is SuccessResult -> {
                            apiSession.saveTokens(refreshResult.value.accessToken, refreshResult.value.expiresIn, refreshResult.value.refreshToken)
                            ExplorerUiState.Success
                        }

                        is ErrorResult -> {
                            // Items marked for removal are dropped and the session cleared before
                            // unlocking, so the next caller sees the cleared session.
                            bookmarkRepository.deleteAllMarkedForRemoval()
                            apiSession.clearSession()
                            ExplorerUiState.Failure
                        }
                    }
                }
                is ErrorResult -> {
                    bookmarkRepository.deleteAllMarkedForRemoval()
                    apiSession.clearSession()
                    return ExplorerUiState.Failure
                }
            }
        }
    }

    suspend fun <T> runWithRetry(
        request: suspend () -> RepositoryResult<T>,
        onSuccess: (suspend (RepositoryResult<T>) -> Unit)? = null,
        onError: (suspend (RepositoryResult<T>) -> Unit)? = null,
        isRetry: Boolean = false,
    ): RepositoryResult<T> {
        // A failed session check passes a bare ErrorResult to onError and returns it.
        if (checkSyncDue(forcePush = false) == ExplorerUiState.Failure) {
            val error: RepositoryResult<T> = ErrorResult()
            onError?.invoke(error)
            return error
        }

        return when (val result = request()) {
            is ErrorResult -> when (result.code) {
                // 498: the token was rejected; renew the session once and retry
                498 -> if (isRetry) {
                    onError?.invoke(result)

                    result
                } else {
                    when (checkSyncDue(forcePush = true)) {
                        ExplorerUiState.Failure -> {
                            // onError receives the original 498 result, but the caller gets a new
                            // empty ErrorResult.
                            ErrorResult().also { onError?.invoke(result) }
                        }

                        ExplorerUiState.Success -> {
                            runWithRetry(
                                request = request,
                                onSuccess = onSuccess,
                                onError = onError,
                                isRetry = true,
                            )
                        }
                    }
                }

                else -> {
                    onError?.invoke(result)
                    result
                }
            }

            is SuccessResult -> {
                result.also { onSuccess?.invoke(result) }
            }
        }
    }

    suspend fun handleSyncRequest(requestUseCase: AuthAction?): RepositoryResult<UserServer> {
        return runWithRetry(
            request = { networkWrapper.call { ssoDataSource.getUserProfile() } },
            onSuccess = { result -> if (result is SuccessResult) UserSynchronizer(this, requestUseCase)(result) },
            onError = { result ->
                bookmarkRepository.deleteAllMarkedForRemoval()
                apiSession.clearSession()
            },
        )
    }

    /** The tracking item of the login event: the one the sign-in or sign-up names. */
    fun fetchFromOpeUriUseCase(action: AuthAction): String = action.opeItemUri

    /** Fetches the user's settings and saved programs, articles and platforms, without waiting. */
    fun sync() {
        CoroutineLauncher.launch(CoroutineScope(scope), null, null, StartupSyncWorker(this, null), 3)
    }

    suspend fun signOut() {
        removeCurrentTrackedUserUseCase()
        bookmarkRepository.deleteAllMarkedForRemoval()
        apiSession.clearSession()
    }

    suspend fun removeBookmark(bookmarkId: Int, type: String): RepositoryResult<*> {
        // The bookmark is marked for removal (by its object's id) before the request, so the
        // removal can be cancelled if the server delete fails; its row goes once the server took it.
        val objectId = bookmarkRepository.findBookmarkById(bookmarkId)?.objectId
        objectId?.let { bookmarkRepository.markForRemoval(it) }

        return runWithRetry(
            request = { networkWrapper.call { ssoDataSource.deleteBookmark(bookmarkId) } },
            onSuccess = {
                bookmarkRepository.deleteBookmarks(listOf(bookmarkId))
                val user = apiSession.getUserServer()
                trackOnePlusXEventUseCase(user?.crm?.gender, user?.crm?.userId.toString(), getOpeItemUriForBookmarkTypeUseCase.mapBookmarkTypeToTag(type))
            },
            onError = { objectId?.let { bookmarkRepository.cancelRemoval(it) } },
        )
    }

}
