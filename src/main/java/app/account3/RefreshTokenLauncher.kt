package app.account3

import kotlinx.coroutines.withContext

class RefreshTokenLauncher(
	private val repository: SyncController,
	private val refreshToken: String
) {
	suspend operator fun invoke(): Any? {
		val networkWrapper = repository.networkWrapper
		val coroutineDispatcher = networkWrapper.defaultDispatcher

		// The refresh request runs on the network default dispatcher, whatever the caller's
		// context.
		return withContext(coroutineDispatcher) {
			RefreshTokenRequest(
				networkWrapper = networkWrapper,
				repository = repository,
				refreshToken = refreshToken
			)(this)
		}
	}
}
