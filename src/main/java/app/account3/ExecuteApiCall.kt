package app.account3

import kotlinx.coroutines.withContext
import net.client.RepositoryResult

class ExecuteApiCall(
	private val repository: SyncController
) {
	suspend operator fun invoke(): RepositoryResult<Any?> {

		// GetUserProfileCall is the block, so the profile request always runs on the network default
		// dispatcher.
		return withContext(repository.networkWrapper.defaultDispatcher,GetUserProfileCall(repository.networkWrapper,repository))
	}
}
