package app.account3

import kotlinx.coroutines.withContext
import net.client.RepositoryResult

/**
 * The labelled this is the SyncController; plain this is networkWrapper.
 */
suspend fun SyncController.formFetchCall(key: String): RepositoryResult = networkWrapper.run { withContext(this.defaultDispatcher) { formFetchContinuation(this@formFetchCall, key) } }
